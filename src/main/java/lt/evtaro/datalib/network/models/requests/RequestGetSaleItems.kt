/*
 * Describes a request for the line items of one sale document.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetSaleItems (
    @SerializedName("DocumentId")
    val documentId: String?
) : RequestBase() {

    /**
     * Fixed at 20, as in the other sale document requests.
     */
    @SerializedName("OriginId")
    val originId: Int = 20

    override val apiUrl: String get() = "/Modules/dgsOperations.svc/get_sale_items"

}
