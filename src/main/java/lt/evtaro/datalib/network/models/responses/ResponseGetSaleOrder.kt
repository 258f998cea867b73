/*
 * Reply carrying one SaleOrderDocument under the Document key, the same key the sale reply reads
 * as SaleDocument.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.orders.SaleOrderDocument

class ResponseGetSaleOrder : ResponseBase() {
    @SerializedName("Document")
    val document: SaleOrderDocument? = null
}
