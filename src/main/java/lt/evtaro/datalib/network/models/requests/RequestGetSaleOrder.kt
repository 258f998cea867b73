/*
 * Describes a request for one sale order, looked up by its document id.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Unlike RequestGetSale, the document id is non-null here.
 */
class RequestGetSaleOrder(
    @SerializedName("DocumentId")
    val documentId: String
) : RequestBase() {

    @SerializedName("OriginId")
    val originId = 20

    override val apiUrl: String get() = "Modules/dgsOperations.svc/get_sale_order"

}
