package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Describes a sale order start request. documentId comes before the required customerId, so a
 * caller who leaves documentId out has to pass customerId by name.
 */
class RequestInitSaleOrder(
    @SerializedName("DocumentId")
    var documentId: String? = null,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerId_Delivery")
    val customerIdDelivery: String? = null
) : RequestBase() {

    /**
     * Fixed at 20 and not settable by the caller.
     */
    @SerializedName("OriginId")
    val originId: Int = 20

    override val apiUrl: String get() = "Modules/dgsOperations.svc/init_sale_order"

}
