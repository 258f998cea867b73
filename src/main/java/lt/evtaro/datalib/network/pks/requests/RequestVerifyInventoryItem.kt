/*
 * Sends the DocumentId, Context_Whs, ProductId, Qty and Action keys to verify_inventory_item;
 * unlike the document variant, it has no item id and no new-line flag.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for counting a quantity of a product in an inventory.
 */
class RequestVerifyInventoryItem : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/verify_inventory_item"

    @SerializedName("DocumentId")
    var documentId: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("ProductId")
    var productId: String? = null

    /**
     * The field is nullable, so nothing forces a quantity to be set before sending.
     */
    @SerializedName("Qty")
    var quantity: Double? = null

    @SerializedName("Action")
    var action: String? = null
}
