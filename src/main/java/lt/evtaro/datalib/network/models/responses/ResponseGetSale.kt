/*
 * Reply carrying one SaleDocument under the Document key, or null when the key is missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.orders.SaleDocument

class ResponseGetSale : ResponseBase() {
    @SerializedName("Document")
    val document: SaleDocument? = null
}
