/*
 * Reply carrying SaleOrderItem entries under the Items key. Gson leaves the list null if the key
 * is missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.items.SaleOrderItem

class ResponseGetSaleOrderItems : ResponseBase() {
    @SerializedName("Items")
    val items: List<SaleOrderItem>? = null
}
