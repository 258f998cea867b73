/*
 * Fetches the items of the active sale order, sending the same fixed OriginId of 20 as the header
 * request.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetActiveSaleOrderItems : RequestBase() {

    @SerializedName("OriginId")
    val originId: Int = 20

    override val apiUrl: String
        get() = "Modules/dgsOperations.svc/get_active_sale_order_items"

}
