/*
 * Reply whose CreatedDocId key is exposed under the shorter name id.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseRegisterSaleCollectDocument : ResponseBase() {
    @SerializedName("CreatedDocId")
    val id: String? = null
}
