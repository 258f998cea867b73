/*
 * Fetches every location from the asset service and turns the reply into a list of Location models
 * for the ListRemSrc base. The apiCaller lambda serialises an empty RequestGetLocations into a
 * JSON tree. It sends that tree through a Retrofit service built anew on each call, to the path
 * from DgsApi.apiUrlBuilder, and suspends until the reply arrives. A successful HTTP reply is
 * parsed as ResponseGetLocations and checked for a valid result status. Its locations and people
 * then go to DgsApiDataMapper. Every failure path throws an Exception with a localised message
 * instead.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetLocations
import lt.evtaro.datalib.network.models.responses.ResponseGetLocations
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetLocationsRemSrc : ListRemSrc<Location>() {

    /**
     * Null declares no required argument keys, which matches the lambda ignoring its Bundle.
     */
    protected override val requiredParams: Array<String>? = null

    protected override val apiCaller: suspend (args: Bundle?) -> List<Location> = { _: Bundle? ->

        val request = RequestGetLocations()
        val errorOnBadApiResponse = true

        val apiUrl = DgsApi.apiUrlBuilder(request)
        val apiResponse = Retrofit.Builder()
            .baseUrl("https://apps.assets.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(DgsApi.client)
            .build()
            .create(DgsApi.IApiCallsAny::class.java)
            .makeCallAsync(
                apiUrl,
                Gson().toJsonTree(request)
            ).await()

        if (apiResponse.isSuccessful) {
            // An HTTP success with no body is reported as a system error with a fixed code and is
            // never parsed.
            val responseBody = apiResponse.body() ?: throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "COULD_NOT_GET_RESPONSE_BODY"
                )
            )

            val response = Gson().fromJson<Any>(
                responseBody,
                object : TypeToken<ResponseGetLocations>() {}.type
            ) as ResponseGetLocations

            // The flag is a local constant set to true, so an invalid result status throws, with
            // the server's errorMessage as the text.
            if (errorOnBadApiResponse && !response.isValidResultStatus()) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        response.errorMessage
                    )
                )
            }

            // The mapper gets the location and people lists from the same reply, and its result is
            // the lambda's return value.
            DgsApiDataMapper.mapLocationData(
                locations = response.locations,
                people = response.people
            )

        } else {
            // Any status outside 200 to 299 lands here, and its HTTP code and message, for example
            // 404 with its reason phrase, fill the network error format.
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_network_error,
                    apiResponse.code(),
                    apiResponse.message()
                )
            )
        }
    }
}
