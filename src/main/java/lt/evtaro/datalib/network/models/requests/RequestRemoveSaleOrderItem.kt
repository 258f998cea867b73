/*
 * Request that removes a product from a sale order; only ProductId is supplied, and OriginId is
 * fixed at 20.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestRemoveSaleOrderItem(
    @SerializedName("ProductId") val productId: String): RequestBase() {

        @SerializedName("OriginId")
        val originId: Int = 20

        /**
         * The path starts with a slash, matching the sale order item request.
         */
        override val apiUrl: String
            get() = "/Modules/dgsOperations.svc/remove_sale_order_item"
}
