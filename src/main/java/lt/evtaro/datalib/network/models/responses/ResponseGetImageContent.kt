/*
 * Response model holding image content as a Base64 string, still encoded.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseGetImageContent : ResponseBase() {

    @SerializedName("ContentBase64")
    var contentBase64: String? = null

}
