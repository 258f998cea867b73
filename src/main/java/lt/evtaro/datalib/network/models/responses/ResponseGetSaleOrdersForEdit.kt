/*
 * Reply listing SaleOrderDocument entries under the plural Documents key. The list stays null when
 * the key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.orders.SaleOrderDocument

class ResponseGetSaleOrdersForEdit : ResponseBase() {
    @SerializedName("Documents")
    val documents: List<SaleOrderDocument>? = null
}
