/*
 * Request body for the add_file_content path: the file content as a Base64 string, its file name
 * and extension, plus DefId and RefId, sent with the consumer block inherited from RequestBase.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestAddFileContent(
    @SerializedName("ContentBase64")
    val contentBase64: String,
    @SerializedName("DefId")
    val defId: String,
    @SerializedName("RefId")
    val refId: String,
    @SerializedName("FileName")
    val fileName: String,
    @SerializedName("Ext")
    val extension: String
) : RequestBase() {

    override val apiUrl: String
        get() = "Core/dgsFiles.svc/add_file_content"

}
