/*
 * Response model with the sale order item list from the Items key, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.items.SaleOrderItem

class ResponseGetActiveSaleOrderItems : ResponseBase() {

    @SerializedName("Items")
    val items: List<SaleOrderItem>? = null

}
