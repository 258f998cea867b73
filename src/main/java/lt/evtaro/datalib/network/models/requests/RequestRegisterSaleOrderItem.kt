/*
 * Request that adds a product line with a quantity to a sale order, tagged with OriginId 20.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestRegisterSaleOrderItem(
        @SerializedName("ProductId") val productId: String,
        @SerializedName("Quantity") val quantity: Double) : RequestBase() {

    @SerializedName("Note")
    var note: String? = null
        /**
         * The private setter means Note cannot be set from outside this class.
         */
        private set
    @SerializedName("OriginId")
    val originId: Int = 20

    /**
     * Unlike most paths here, this one starts with a slash.
     */
    override val apiUrl: String
        get() = "/Modules/dgsOperations.svc/register_sale_order_item"
}
