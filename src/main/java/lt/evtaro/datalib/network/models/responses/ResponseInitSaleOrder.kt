/*
 * Reply returning the created document's identifier as text from the CreatedDocId key.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseInitSaleOrder : ResponseBase() {
    @SerializedName("CreatedDocId")
    val createdDocId: String? = null
}
