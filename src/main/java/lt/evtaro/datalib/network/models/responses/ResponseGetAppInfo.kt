/*
 * Response model with one VersionCode integer, null when the server omits it.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseGetAppInfo : ResponseBase() {

    @SerializedName("VersionCode")
    val versionCode: Int? = null
}
