/*
 * Request that records a counted quantity for an inventory document; it has no constructor
 * parameters, so the caller sets each var before sending.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestRegisterInventoryItemQuantity : RequestBase() {
    /**
     * The Kotlin name differs from the JSON key: this value is sent as ProductLotId.
     */
    @SerializedName("ProductLotId")
    var disposableItemUnitId: String? = null

    /**
     * Sent under the key DocumentId.
     */
    @SerializedName("DocumentId")
    var inventoryId: String? = null

    @SerializedName("FixedAssetsUnitId")
    var fixedAssetUnitId: String? = null

    @SerializedName("Id")
    var itemId: String? = null

    @SerializedName("Quantity")
    var quantity: Double? = null

    override val apiUrl: String
        get() = "Modules/dgsInventory.svc/register_inventory_item_quantity"
}
