/*
 * Request body that replaces the Note of the file content named by ContentId, sent to the
 * update_file_content path from apiUrl.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestUpdateFileContent(@SerializedName("ContentId") val contentId: String, @SerializedName("Note") val note: String) : RequestBase() {

    override val apiUrl: String get() {
        return "Core/dgsFiles.svc/update_file_content"
    }
}
