/*
 * Reply carrying the SaleItem list under the Items key. The list is null when the key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.items.SaleItem

class ResponseGetSaleItems : ResponseBase() {
    @SerializedName("Items")
    val items: List<SaleItem>? = null
}
