/*
 * Describes a single request that builds a complete sale order, with header fields and item lines.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * This uses the same init_sale_order path as RequestInitSaleOrder, but it also sends Items and a
 * Commit flag. Every field except customerIdDelivery must be passed, even when its value is null.
 */
class RequestInitSaleOrderFull(
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerId_Delivery")
    val customerIdDelivery: String? = null,
    @SerializedName("Date")
    val dateCreated: String?,
    @SerializedName("ReferenceDocNo")
    val refDocNo: String?,
    @SerializedName("PartialDelivery")
    val isPartialDelivery: Boolean?,
    @SerializedName("Note")
    val note: String?,
    @SerializedName("Items")
    val items: List<Item>?
) : RequestBase() {

    /**
     * This is a nested class, not an inner one, so items can be built on their own before the
     * request exists. Each item has its own priceWithVat flag.
     */
    class Item(
        @SerializedName("ProductId")
        val productId: String?,
        @SerializedName("Quantity")
        val quantity: Double?,
        @SerializedName("Price")
        val price: Double?,
        @SerializedName("PriceWithVAT")
        val priceWithVat: Boolean?
    )

    @SerializedName("OriginId")
    val originId: Int = 20

    /**
     * A constant true that is not exposed through the constructor.
     */
    @SerializedName("Commit")
    val commit: Boolean = true

    override val apiUrl: String get() = "Modules/dgsOperations.svc/init_sale_order"

}
