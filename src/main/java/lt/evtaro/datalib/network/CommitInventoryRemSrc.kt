package lt.evtaro.datalib.network

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.requests.RequestCommitInventory
import lt.evtaro.datalib.network.models.responses.ResponseBase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Remote Source for committing an inventory.
 *
 * This class extends `RemSrc<Unit>` and is responsible for constructing and executing
 * the API call that commits an inventory on the server.
 *
 * @see RemSrc
 * @see RequestCommitInventory
 * @see DgsApi.apiUrlBuilder
 */
class CommitInventoryRemSrc : RemSrc<Unit>() {

    /**
     * The list of required parameter keys that must be present in the
     * [android.os.Bundle] of arguments.
     * This ensures that all necessary information is available before an API call is attempted.
     */
    override val requiredParams = arrayOf(
        "inventory_id"
    )

    /**
     * Provides a specific implementation for making an API call to commit an inventory.
     *
     * This function handles reading the inventory id from the args bundle, constructing an API request,
     * and calling the API endpoint built from that request.
     *
     * A suspending function that takes a [Bundle] of arguments and returns a [Unit].
     */
    override val apiCaller: suspend (Bundle?) -> Unit  = { args ->
        val inventoryId = args?.getString("inventory_id")!!

        val apiReq: RequestBase = RequestCommitInventory(inventoryId)
        val isRespValidityCheckRequired = true // MANDATORY: All api calls must perform the resultStatus validation

        val apiName = DgsApi.apiUrlBuilder(apiReq)
        val apiCall =
            Retrofit.Builder()
                .baseUrl("https://apps.vendor.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .client(DgsApi.client).build().create(
                    DgsApi.IApiCallsAny::class.java
                )
        val jsonReqObj = Gson().toJsonTree(apiReq)
        val response = apiCall.makeCallAsync(
            apiName,
            jsonReqObj
        ).await()

        if (response.isSuccessful) {
            // A successful HTTP status does not guarantee a body, so null is handled below.
            val jsonResponseObj = response.body()
            if (jsonResponseObj != null) {
                // Only the shared base response fields are needed, because committing returns no
                // data beyond its status.
                val apiResp = Gson().fromJson<ResponseBase>(jsonResponseObj, object : TypeToken<ResponseBase>() {}.type)
                // The server can report a rejected commit inside a 2xx reply, so the result status
                // decides success, not the HTTP code.
                if(isRespValidityCheckRequired && !apiResp.isValidResultStatus()) {
                    throw Exception(
                        ApplicationBase.appContext.getString(
                            R.string.format_msg_api_error,
                            apiResp.errorMessage
                        )
                    )
                }

                // If this point is reached, all is ok.
            } else {
                // A missing body means the commit outcome is unknown, so it is reported as a
                // system error and not as success.
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_system_error,
                        "COULD_NOT_GET_RESPONSE_BODY"
                    )
                )
            }
        } else {
            // A transport-level failure is reported with the HTTP code and message. No parsing is
            // attempted, because the body may not match ResponseBase.
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_network_error,
                    response.code(),
                    response.message()
                )
            )
        }
    }
}
