/*
 * Wraps suspend API calls into DgsResult values, so that thrown exceptions and responses with an
 * invalid result status both end up as DgsResult.Error. All three entry points map errors the same
 * way: an HttpException becomes a generic "could not fetch data" message, and any other exception
 * uses its error message. One takes a ready-made call, one builds a Retrofit call from a request
 * object and parses the JSON body itself, and one reports the outcome as LiveData that starts with
 * Loading.
 */
package lt.evtaro.datalib.network.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.responses.ResponseBase
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object DgsApiUtils {

    /**
     * An invalid status is thrown as ErrorListException and caught just below, so the returned
     * Error keeps the response's error code and error list.
     */
    internal suspend fun <T: ResponseBase> getApiResult(apiCall: suspend ()-> T): DgsResult<T> {
        return try {
            val resp: T = apiCall()
            if (!resp.isValidResultStatus()) throw ErrorListException(resp.errorMessage, resp.errorCode, resp.errors)
            DgsResult.Success(resp)
        } catch (ex: Exception) {
            if (ex is HttpException) DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))
            else if (ex is ErrorListException) DgsResult.Error(ex.getErrorMessage(), ex.errorCode, ex.errorList)
            else DgsResult.Error(ex.getErrorMessage())
        }
    }

    /**
     * Resp must be reified so that the TypeToken below captures the concrete response type.
     * Without it, Gson could not build the right subclass from the JSON body.
     */
    internal suspend inline fun <Req : RequestBase, reified Resp : ResponseBase, Data> getApiResult(req: Req, dataGetter: (Resp) -> Data): DgsResult<Data> {
        return try {
            // Invalid result statuses are reported as API errors
            val throwApiException = true
            // The request is sent to the URL built from it, and its body is the request serialized
            // to a JSON tree.
            val apiUrl = DgsApi.apiUrlBuilder(req)
            val response = Retrofit.Builder().baseUrl("https://api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(CoroutineCallAdapterFactory()).client(DgsApi.client).build()
                .create(DgsApi.IApiCallsAny::class.java)
                .makeCallAsync(apiUrl, Gson().toJsonTree(req)).await()

            // A non-2xx response becomes an error message that includes the HTTP code and message,
            // for example 404 with "Not Found".
            if(!response.isSuccessful) throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_network_error,response.code(), response.message()))
            if (response.body() == null) throw Exception(
                ApplicationBase.appContext.getString(R.string.format_msg_system_error,"COULD_NOT_GET_RESPONSE_BODY")
            )

            // The raw body is parsed a second time into the caller's response type. dataGetter
            // then picks the data to return.
            val parsedResponse: Resp = Gson().fromJson(response.body(), object: TypeToken<Resp>(){}.type)
            if (throwApiException && !parsedResponse.isValidResultStatus())
                throw Exception(ApplicationBase.appContext.getString(R.string.format_msg_api_error,parsedResponse.errorMessage))

            if (parsedResponse.isValidResultStatus()) DgsResult.Success(dataGetter(parsedResponse))
            else throw Exception(parsedResponse.errorMessage)
        } catch (ex: Exception) {
            if (ex is HttpException) DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data))
            else DgsResult.Error(ex.getErrorMessage())
        }
    }

    /**
     * Loading is always emitted first, followed by exactly one Success or Error.
     */
    internal fun <T: ResponseBase, Data> getLiveDataApiResult(apiCall: suspend ()-> T, dataGetter: (T) -> Data): LiveData<DgsResult<Data>> = liveData {
        emit(DgsResult.Loading)
        // errCode is declared outside the try so the catch can attach it. It stays null unless the
        // response status was invalid.
        var errCode: String? = null
        try {
            val resp: T = apiCall()
            var errMsg: String? = null
            if (resp.isValidResultStatus()) {
                emit(DgsResult.Success(dataGetter(resp)))
            } else {
                errCode = resp.errorCode
                errMsg = resp.errorMessage
                throw Exception(errMsg)
            }
        }
        catch (ex: Exception) {
            when(ex) {
                is HttpException -> emit(DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data), errCode))
                else -> emit(DgsResult.Error(ex.getErrorMessage(), errCode))
            }
        }
    }

    /**
     * Carries the response's error code and error list along with the message, so the catch in
     * getApiResult can pass them into DgsResult.Error.
     */
    class ErrorListException(msg: String, val errorCode: String?, val errorList: List<String>?): Exception(msg) {}
}
