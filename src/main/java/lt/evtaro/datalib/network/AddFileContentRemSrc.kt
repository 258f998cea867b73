package lt.evtaro.datalib.network

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import java.io.File
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestAddFileContent
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.responses.ResponseAddFileContent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Remote Source for adding file content to an object.
 *
 * This class extends `RemSrc<Unit>` and implements the logic for
 * sending a file's Base64 encoded data to the server API to be
 * associated with a specific object.
 *
 * It reads the file from a local URI, encodes it, and makes an
 * asynchronous network call.
 *
 * @see RemSrc
 * @see RequestAddFileContent
 * @see DgsApi.apiUrlBuilder
 */
class AddFileContentRemSrc : RemSrc<Unit>() {

    /**
     * The list of required parameter keys that must be present in the
     * [android.os.Bundle] of arguments.
     * This ensures that all necessary information is available before an API call is attempted.
     */
    override val requiredParams = arrayOf(
        "image_uri",
        "args_def_id",
        "args_ref_id"
    )

    /**
     * Provides a specific implementation for making an API call to add file content.
     *
     * This function handles the logic of reading a file from a local URI, encoding it to Base64,
     * constructing an API request, and calling the API endpoint built from that request.
     *
     * A suspending function that takes a [Bundle] of arguments and returns a [Unit].
     */
    override val apiCaller: suspend (Bundle?) -> Unit = { args ->

        val imageUri = args?.getString("image_uri")!!
        val refDefId = args?.getString("args_def_id")!!
        val refId = args?.getString("args_ref_id")!!

        val fileUri = Uri.parse(imageUri)
        val fileName = fileUri.lastPathSegment ?: ""
        val fileFormat = "JPEG"
        val filePath = fileUri.path!!

        val contentBase64 = FileUtils.convertImageFileToBase64(File(filePath))

        val apiReq: RequestBase = RequestAddFileContent(
            contentBase64,
            refDefId,
            refId,
            fileName,
            fileFormat
        )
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
            // A successful HTTP status can still come with an empty body, so the body is checked
            // separately.
            val jsonResponseObj = response.body()
            if (jsonResponseObj != null) {
                // Parsing to the concrete response type gives access to isValidResultStatus and
                // errorMessage from the payload.
                val apiResp = Gson().fromJson<ResponseAddFileContent>(
                    jsonResponseObj,
                    object : TypeToken<ResponseAddFileContent>() {}.type
                )

                // The HTTP status alone is not enough: the server reports failures inside the
                // body, and this check turns them into an exception carrying the server's message.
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
                // Without a body the result status cannot be checked, so the call is treated as
                // failed.
                throw Exception(
                    ApplicationBase.appContext.getString(
                        R.string.format_msg_system_error,
                        "COULD_NOT_GET_RESPONSE_BODY"
                    )
                )
            }
        } else {
            // A non-2xx status ends the call here with its code and message, before any body is
            // parsed. Every failure path throws, so callers of this Unit-returning lambda see
            // errors only as exceptions.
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
