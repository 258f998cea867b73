/*
 * Fetches a document by filter, and the bundle's module entry decides how the request is built.
 * Both branches take the same path: they build a RequestGetDocument and derive its URL from
 * DgsApi. They then build a Retrofit service on DgsApi's client, send the request as a JSON tree,
 * check the HTTP status and body, and map the JSON to ResponseGetDocument. Only the HTTP and
 * empty-body checks can throw, and the result status is never enforced, so callers see API errors
 * only through the returned object.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.pks.requests.RequestGetDocument
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocument
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal suspend fun getDocumentCall(callParams: Bundle?): ResponseGetDocument {
    val result: ResponseGetDocument

    // A null bundle fails this comparison and falls to the else branch, so this branch can read
    // callParams without a safe call, since the equality check implies it is non-null.
    if(callParams?.getString("module") == "INVENTORY") {
        val api: DgsApi = DgsApi
        // Inventory lookups filter by inventory id and ask for verify details with the head only,
        // while the receiving warehouse and the stock flags are left at their defaults.
        val request = RequestGetDocument().also {
            it.contextWhs = callParams.getString("selected_whs_id")
            it.filterObject = FilterType.INVENTORY_ID.type
            it.filter = callParams.getString("filter")
            it.getVerifyDetails = true
            it.headOnly = true
            it.itemsOnly = false
        }

        // an invalid result status is only turned into an exception when this is set
        val throwApiException = false

        val requestUrl = api.apiUrlBuilder(request)
        val apiCalls = Retrofit.Builder()
            .baseUrl("https://apps.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(api.client)
            .build()
            .create(DgsApi.IApiCallsAny::class.java)

        val response = apiCalls
            .makeCallAsync(requestUrl, Gson().toJsonTree(request))
            .await()

        if(!response.isSuccessful) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error, response.code(), response.message()))
        }

        if(response.body() == null) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))
        }

        val jsonResponse = response.body() as JsonElement

        result = Gson()
            .fromJson<Any>(jsonResponse, object : TypeToken<ResponseGetDocument>() {}.type) as ResponseGetDocument

        if (throwApiException && !result.isValidResultStatus()) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
        }
    } else {

        val api: DgsApi = DgsApi
        // Other modules take the filter type straight from the bundle and send no head-only or
        // verify flags, and with a null bundle all four string fields stay null.
        val request = RequestGetDocument().also {
            it.contextWhs = callParams?.getString("selected_whs_id")
            it.interReceiveWhs = callParams?.getString("inter_receive_whs")
            it.filterObject = callParams?.getString("filter_type")
            it.filter = callParams?.getString("filter")
            // Product aggregation follows the summed-document mode that DocumentUseCases reports
            // at call time.
            it.aggregateByProduct = DocumentUseCases.getIsSumDocumentMode()
        }

        // an invalid result status is only turned into an exception when this is set
        val throwApiException = false

        val requestUrl = api.apiUrlBuilder(request)
        val apiCalls = Retrofit.Builder()
            .baseUrl("https://apps.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(api.client)
            .build()
            .create(DgsApi.IApiCallsAny::class.java)

        val response = apiCalls.makeCallAsync(requestUrl, Gson().toJsonTree(request)).await()

        if (!response.isSuccessful) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error, response.code(), response.message()))
        }

        if (response.body() == null) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))
        }

        val jsonResponse = response.body() as JsonElement

        result = Gson().fromJson<Any>(
            jsonResponse, object : TypeToken<ResponseGetDocument>() {}.type
        ) as ResponseGetDocument

        // As in the inventory branch, this never throws while throwApiException is false.
        if (throwApiException && !result.isValidResultStatus()) {
            throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
        }
    }
    // result is a val assigned exactly once in each branch, so it is definitely initialized here.
    return result
}
