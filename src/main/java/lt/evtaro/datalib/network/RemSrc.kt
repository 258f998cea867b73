/*
 * Defines the shared flow for remote sources. A subclass supplies the required bundle keys and a
 * suspend caller, and retultGetter runs sendRequest, which validates the keys, invokes the caller,
 * and converts the outcome into a DgsResult. Any Exception, including a missing key or a null
 * response, ends as DgsResult.Error instead of propagating.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.results.DgsResult
import retrofit2.HttpException
import java.io.IOException

/**
 * Function of a remote source that makes the call with the given params.
 */
typealias ApiCaller<T> = suspend (Bundle?) -> T?

abstract class RemSrc<T> {
    
    private suspend fun sendRequest(
        params: Bundle?,
        caller: suspend (Bundle?) -> T?
    ): DgsResult<T> {

        try {
            // Keys are validated before the caller runs, so callers can assume the required keys
            // are present.
            checkRequiredParams(params)
            caller(params).also {
                return apiDataValidator(it)
            }

        } catch (tr: Exception) {
            // network failures get a generic message, everything else its own
            return if (tr is HttpException || tr is IOException) {
                // Exceptions thrown by the validators in this class are not network failures, so
                // they fall to the other branch with their own message.
                DgsResult.Error(
                    ApplicationBase.appContext.getString(R.string.msg_could_not_fetch_data)
                )
            } else DgsResult.Error(tr.getErrorMessage())
        }

    }

    // A null from the caller counts as an API error. The exception it throws is caught in
    // sendRequest.
    private fun apiDataValidator(respData: T?): DgsResult<T> {
        respData
            ?: throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_api_error,
                    ApplicationBase.appContext.getString(R.string.msg_api_data_null)
                )
            )
        return DgsResult.Success(respData)
    }

    private fun checkRequiredParams(params: Bundle? = null) {
        // A null requiredParams skips the check. A null bundle fails on the first key, and so does
        // a key stored with a null value. The message names the key, for example
        // "args_order_outer_id == null".
        requiredParams?.forEach { key ->
            params?.get(key) ?: throw Exception(
                ApplicationBase.appContext.getString(
                    R.string.format_msg_system_error,
                    "$key == null"
                )
            )
        }
    }

    protected abstract val requiredParams: Array<String>?

    protected abstract val apiCaller: suspend (Bundle?) -> T?

    val retultGetter: suspend (Bundle?) -> DgsResult<T> = { this.sendRequest(it, this.apiCaller) }
}
