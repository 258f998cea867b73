/*
 * Fetches the header of the currently active document for a warehouse context. It builds a
 * head-only request from the optional bundle and takes the URL from DgsApi. It sends the request
 * as a JSON tree through a Retrofit service built on DgsApi's client, then maps the body to a
 * ResponseGetDocument. HTTP failures and empty bodies raise exceptions with localized messages,
 * while a response with an invalid result status is returned as is.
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

internal suspend fun getActiveDocumentCall(callParams: Bundle?): ResponseGetDocument {
    val api: DgsApi = DgsApi
    // A null bundle leaves both warehouse fields null, and every loading flag is off with headOnly
    // on, so the request is for the head only.
    val request = RequestGetDocument().also {
        it.contextWhs = callParams?.getString("selected_whs_id")
        it.interReceiveWhs = callParams?.getString("inter_receive_whs")
        it.filterObject = FilterType.ACTIVE_DOC.type
        it.getStock = false
        it.forceGetItems = false
        it.getWhps = false
        it.getBarcodes = false
        it.getVerifyDetails = false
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

    // A status outside the successful range throws, with the status code and message formatted
    // into the network error string.
    if(!response.isSuccessful) {
        throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error, response.code(), response.message()))
    }

    if(response.body() == null) {
        throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_system_error, "COULD_NOT_GET_RESPONSE_BODY"))
    }

    val jsonResponse = response.body() as JsonElement

    // The body is cast to JsonElement and then mapped to ResponseGetDocument through an anonymous
    // TypeToken.
    val result = Gson()
        .fromJson<Any>(jsonResponse, object : TypeToken<ResponseGetDocument>() {}.type) as ResponseGetDocument

    // Because throwApiException is false, this check never throws, and callers must read the
    // result status themselves.
    if (throwApiException && !result.isValidResultStatus()) {
        throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, result.errorMessage))
    }

    return result
}
