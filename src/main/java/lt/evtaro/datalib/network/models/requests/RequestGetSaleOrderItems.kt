/*
 * Describes a request for the line items of one sale order.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * The non-null documentId is the only value a caller supplies.
 */
class RequestGetSaleOrderItems (
    @SerializedName("DocumentId")
    val documentId: String
) : RequestBase() {

    @SerializedName("OriginId")
    val originId: Int = 20

    override val apiUrl: String get() = "/Modules/dgsOperations.svc/get_sale_order_items"

}
