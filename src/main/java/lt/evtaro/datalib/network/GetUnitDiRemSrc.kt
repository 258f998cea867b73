/*
 * Loads the details of one disposable item, identified by an asset id, and returns them as
 * DisposableItemInfo through the RemSrc base. The id is read from the argument Bundle and placed
 * in a RequestGetUnitDi. That request both shapes the URL from DgsApi.apiUrlBuilder and is sent as
 * a JSON tree through a freshly built Retrofit service. A successful reply is parsed as
 * ResponseGetUnitDi and its result status is checked. The asset, branches, locations and people
 * are then handed to DgsApiDataMapper. HTTP, empty-body and status failures each throw an
 * Exception with a localised message.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.DisposableItemInfo
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetUnitDi
import lt.evtaro.datalib.network.models.responses.ResponseGetUnitDi
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetUnitDiRemSrc : RemSrc<DisposableItemInfo>() {

    /**
     * Declares asset_id as the one argument key; the lambda reads it with !!, so a null Bundle or
     * a missing key throws NullPointerException before any request is sent.
     */
    protected override val requiredParams = arrayOf("asset_id")

    protected override val apiCaller: suspend (args: Bundle?) -> DisposableItemInfo? = { _args ->

        val assetId = _args?.getString("asset_id")!!
        val request = RequestGetUnitDi().apply {
            // The request carrying this id is passed both to apiUrlBuilder and to Gson for the
            // body.
            unitId = assetId
        }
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
            // A success with no body becomes a system error with a fixed code.
            val responseBody = apiResponse.body() ?: throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "COULD_NOT_GET_RESPONSE_BODY"
                )
            )

            // The cast fails with an exception if Gson yields anything other than
            // ResponseGetUnitDi.
            val response = Gson().fromJson<Any>(
                responseBody,
                object : TypeToken<ResponseGetUnitDi>() {}.type
            ) as ResponseGetUnitDi

            // The flag is always true, so an invalid status throws the API error with the server's
            // message.
            if (errorOnBadApiResponse && !response.isValidResultStatus()) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        response.errorMessage
                    )
                )
            }

            // The mapper receives all four parts of the reply in this order, and its result is
            // returned.
            DgsApiDataMapper.mapDiUnitData(
                response.asset,
                response.branches,
                response.locations,
                response.people
            )
        } else {
            // A non-2xx reply throws with its HTTP code and message.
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
