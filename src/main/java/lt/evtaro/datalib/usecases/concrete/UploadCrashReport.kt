/*
 * Sends a crash report, made of a date, a tag and content, to a remote API and turns the reply
 * into a Result. The lambda wraps the three strings in a request object and gets the call's URL
 * from DgsApi.apiUrlBuilder. It then builds a Retrofit service with Gson conversion, the coroutine
 * call adapter and DgsApi's HTTP client, and posts the request serialized as a JSON tree. The
 * reply body is parsed as ResponseBase, whose result status decides the outcome.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestRegisterAppCrashReport
import lt.evtaro.datalib.network.models.responses.ResponseBase
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object UploadCrashReport {
    /**
     * Each call builds a new Retrofit instance and service. Failures are thrown as Exceptions with
     * localized text: for an HTTP error, a missing body, or an invalid result status while
     * throwApiException is true. A valid status returns success holding an empty string, so
     * callers must catch exceptions rather than rely only on the Result.
     */
    val uploader: suspend (
        date: String,
        tag: String,
        content: String,
    ) -> kotlin.Result<Any> =
        { date, tag, content ->
            val throwApiException = true
            val req =
                RequestRegisterAppCrashReport(
                    date,
                    tag,
                    content,
                )
            val url = DgsApi.apiUrlBuilder(req)
            val retrofit =
                Retrofit.Builder()
                    .baseUrl("https://apps.example/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(CoroutineCallAdapterFactory())
                    .client(DgsApi.client)
                    .build()
            val callsApi =
                retrofit.create(
                    DgsApi.IApiCallsAny::class.java,
                )
            val body = Gson().toJsonTree(req)
            val callAsync = callsApi.makeCallAsync(url, body)
            val response = callAsync.await()
            if (!response.isSuccessful) {
                // The status check runs before the body is read, so for any non-2xx reply the
                // status code and message go into the network-error string.
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_network_error,
                        response.code(),
                        response.message(),
                    ),
                )
            }
            val bodyMessage =
                response.body() ?: throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_system_error,
                        "COULD_NOT_GET_RESPONSE_BODY",
                    ),
                )
            val parsedResponse = Gson().fromJson<ResponseBase>(bodyMessage, ResponseBaseTypeToken().type) as ResponseBase
            if (throwApiException && !parsedResponse.isValidResultStatus())
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error, parsedResponse.errorMessage))
            if (parsedResponse.isValidResultStatus()) kotlin.Result.success("") else kotlin.Result.failure(Exception(parsedResponse.errorMessage))
        }
}
