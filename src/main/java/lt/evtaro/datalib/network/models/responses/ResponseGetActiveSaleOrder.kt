/*
 * Response model with one sale order document read from the Document key, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.orders.OrderDocument

class ResponseGetActiveSaleOrder : ResponseBase() {

    @SerializedName("Document")
    val saleOrderDocument: OrderDocument? = null

}
