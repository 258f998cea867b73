/*
 * Gson sets these read-only strings from the ContentId and Version keys; each stays null when the
 * response leaves its key out.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Id and version of the uploaded file content.
 */
class ResponseAddFileContent : ResponseBase() {

    @SerializedName("ContentId")
    val contentId: String? = null

    @SerializedName("Version")
    val version: String? = null
}
