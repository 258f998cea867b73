/*
 * Commit request for the active sale order; the reference document number, partial-delivery flag
 * and note may each be null.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestCommitActiveSaleOrder(
    @SerializedName("ReferenceDocNo")
    val referenceDocNo: String?,
    @SerializedName("PartialDelivery")
    val partialDelivery: Boolean?,
    @SerializedName("Note")
    val note: String?
) : RequestBase() {
    /**
     * Fixed at 20, matching the active sale order get requests.
     */
    @SerializedName("OriginId")
    val originId = 20

    override val apiUrl: String
        get() = "Modules/dgsOperations.svc/commit_active_sale_order"
}
