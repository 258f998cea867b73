/*
 * Reply listing SaleDocument entries under the plural Documents key. The list is null when the key
 * is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.orders.SaleDocument

class ResponseGetSalesForEdit : ResponseBase() {
    @SerializedName("Documents")
    val documents: List<SaleDocument>? = null
}
