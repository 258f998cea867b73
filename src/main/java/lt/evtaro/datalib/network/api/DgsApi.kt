/*
 * Sends JSON POST calls to a web API over one shared OkHttp client and turns the replies into
 * typed response objects. callApi gets the request's full URL from apiUrlBuilder, serializes the
 * request with Gson and awaits the Deferred from IApiCallsAny. It then checks the HTTP status,
 * that a body is present and the API result status before returning the parsed object. The client
 * is built when the object is first initialized, with 15-minute timeouts. Body logging goes to the
 * system log and a file only if the logging preference was on at that moment.
 */
package lt.evtaro.datalib.network.api

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Deferred

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.responses.ResponseBase

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * API methods
 */
object DgsApi {

    private val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }

    /**
     * Read once when the object initializes, so later changes to the preference do not affect the
     * already built client.
     */
    private val isLoggingEnabled: Boolean =
        PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getBoolean("key_is_logging_enabled", false)

    val client: OkHttpClient = DgsHttpClient.getOkHttpClient().apply {
        readTimeout(15L, TimeUnit.MINUTES)
        connectTimeout(15L, TimeUnit.MINUTES)

        // Bodies carry tokens and credentials, so they are logged only with the logging
        // preference on: then each request and response goes to the system log and to the file.
        if (isLoggingEnabled) {
            addInterceptor(interceptor)
            addInterceptor(getFileLogger())
        }
    }.build()

    interface IApiCallsAny {
        @POST
        fun makeCallAsync(@Url url: String, @Body body: JsonElement): Deferred<Response<JsonElement>>
    }

    /**
     * Builds a second body-level interceptor that sends each log line to
     * FileUtils.writeNetworkLogFile instead of the default logger.
     */
    private fun getFileLogger() : HttpLoggingInterceptor {
        val fileLogger = HttpLoggingInterceptor.Logger { message ->
            FileUtils.writeNetworkLogFile(message)
        }
        val fileLoggingInterceptor = HttpLoggingInterceptor(fileLogger)
        fileLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY

        return fileLoggingInterceptor
    }

    /**
     * Get retrofit handler
     *
     * @return T : service of the requested interface type
     */
    inline fun <reified T> getService(): T {
        // Retrofit requires a base URL; interfaces with relative paths resolve against this one.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.sample.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(client).build()
        return retrofit.create(T::class.java)
    }

    /**
     * Makes async web api call.
     *
     * @param req : request Api request data object
     * @param throwApiException : Throws an exception if validation fails
     * @return TResp : response Api response data object
     */
    suspend inline fun <reified TResp : ResponseBase> callApi(
        req: RequestBase,
        throwApiException: Boolean = true
    ): TResp {
        val apiUrl = apiUrlBuilder(req)

        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.sample.example/")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(client).build()

        // The request object is converted to a JSON tree, so any RequestBase subclass can use this
        // single generic endpoint.
        val any = retrofit.create(IApiCallsAny::class.java)
        val deferred = any.makeCallAsync(apiUrl, Gson().toJsonTree(req))
        val response = deferred.await()

        // A non-2xx status becomes an exception carrying the code and message, and the body is
        // never parsed.
        if (!response.isSuccessful) {
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_network_error,
                    response.code(),
                    response.message()
                )
            )
        }

        if (response.body() == null) {
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "COULD_NOT_GET_RESPONSE_BODY"
                )
            )
        }
        // The null check above ensures a body exists here; the reified TResp gives fromJson the
        // target type.
        val parsedResponse: TResp = fromJson(response.body()!!)

        // With throwApiException false, the caller gets the parsed object even when
        // isValidResultStatus is false and must check it itself.
        if (throwApiException && !parsedResponse.isValidResultStatus()) {
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_api_error,
                    parsedResponse.errorMessage
                )
            )
        }
        return parsedResponse
    }

    inline fun <reified T> fromJson(json: JsonElement): T {
        // The anonymous TypeToken subclass captures the full reified type, including generic
        // arguments such as a list's element type.
        return Gson().fromJson(json, object : TypeToken<T>() {}.type)
    }

    // Full url builder
    fun apiUrlBuilder(req: RequestBase): String {
        if (req.apiUrl.startsWith("https://")) {
            return req.apiUrl
        }

        val baseUrl = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_license_api_url", "") as String
        // A missing or empty preference falls back to "" and ends the call with an exception.
        if (baseUrl.isNullOrEmpty()) {
            throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "COULD_NOT_GET_API_URL"
                )
            )
        }

        // Exactly one slash joins the parts: base "x/api" with apiUrl "/login" gives
        // "x/api/login", and base "x/api/" with "login" gives the same.
        var retUrl = baseUrl
        if (!baseUrl.endsWith("/")) {
            retUrl += "/"
        }
        retUrl += req.apiUrl.removePrefix("/")
        return retUrl
    }
}
