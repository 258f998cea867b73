/*
 * Response model holding a payload as a Base64 string, still encoded.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseGetApp : ResponseBase() {

    @SerializedName("ContentBase64")
    val contentBase64: String? = null
}
