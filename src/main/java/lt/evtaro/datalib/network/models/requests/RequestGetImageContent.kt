/*
 * Requests image content by ContentId at a given Width and Height, passed through as integers
 * without any checks here.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetImageContent(
    @SerializedName("ContentId")
    val contentId: String,
    @SerializedName("Width")
    val width: Int,
    @SerializedName("Height")
    val height: Int
) : RequestBase() {

    override val apiUrl: String
        get() = "Core/dgsFiles.svc/get_image_content"

}
