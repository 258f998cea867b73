/*
 * Loads one fixed asset by id and returns it as FixedAssetInfo through the RemSrc base. It follows
 * the same path as the other unit loaders. The id from the Bundle builds a RequestGetUnit, which
 * is turned into a URL by DgsApi.apiUrlBuilder and sent as a JSON tree through a Retrofit service
 * built per call. A successful reply is parsed as ResponseGetUnit and its status is checked. The
 * asset is returned without any mapping step.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.FixedAssetInfo
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetUnit
import lt.evtaro.datalib.network.models.responses.ResponseGetUnit
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class GetUnitRemSrc : RemSrc<FixedAssetInfo>() {

    /**
     * Only asset_id is declared as required.
     */
    protected override val requiredParams = arrayOf("asset_id")

    /**
     * The !! makes a null Bundle or an absent asset_id throw NullPointerException before the
     * network call.
     */
    protected override val apiCaller: suspend (args: Bundle?) -> FixedAssetInfo? = { _args ->

        val request = RequestGetUnit(unitId = _args?.getString("asset_id")!!)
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
            val responseBody = apiResponse.body() ?: throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "COULD_NOT_GET_RESPONSE_BODY"
                )
            )

            // Gson decodes the body into ResponseGetUnit, and the cast throws if the result is of
            // another type.
            val response = Gson().fromJson<Any>(
                responseBody,
                object : TypeToken<ResponseGetUnit>() {}.type
            ) as ResponseGetUnit

            // With the flag fixed at true, any invalid status throws, using the server's
            // errorMessage.
            if (errorOnBadApiResponse && !response.isValidResultStatus()) {
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_api_error,
                        response.errorMessage
                    )
                )
            }
            // The parsed asset is returned as it stands, so a missing asset in a valid reply comes
            // back as the lambda's result and is not checked here.
            response.asset
        } else {
            // A non-2xx status throws with its HTTP code and message in the network error format.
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
