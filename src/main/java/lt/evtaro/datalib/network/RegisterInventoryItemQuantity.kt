/*
 * Sends one inventory item's counted quantity to the remote API. The caller supplies a Bundle
 * holding the inventory id, the item and the quantity. apiCaller reads these values and checks
 * that at least one of the item's three ids is valid. It then builds a request that carries only
 * the valid ids and sends it through DgsApi.callApi.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.commons.holders.LocalizedException
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestRegisterInventoryItemQuantity
import lt.evtaro.datalib.network.models.responses.ResponseBase

class RegisterInventoryItemQuantity :
    RemSrc<Unit>() {

    /**
     * The keys apiCaller reads; a missing inventory_id or inventory_item fails at its !! with a
     * NullPointerException.
     */
    override val requiredParams = arrayOf(
        "inventory_id",
        "inventory_item",
        "quantity",
    )

    override val apiCaller: suspend (args: Bundle?) -> Unit = {
        val inventoryId = it!!.getString("inventory_id")!!
        val inventoryItem = it.getParcelable<InventoryDocument.InventoryItem>("inventory_item")!!
        val quantity = it.getDouble("quantity")
        if(inventoryItem.outerId.isValidId() || inventoryItem.fixedAssetUnitId.isValidId() || inventoryItem.disposableItemUnitId.isValidId()) {
            // Reached only when at least one id passes isValidId; with none, no request is sent
            // and the else branch throws.
            DgsApi.callApi<ResponseBase>(
                RequestRegisterInventoryItemQuantity().apply {
                    this.inventoryId = inventoryId
                    // Each id is copied only if valid, so an item with just a fixed asset unit id
                    // sends only that field.
                    if(inventoryItem.outerId.isValidId()) {
                        this.itemId = inventoryItem.outerId
                    }
                    if(inventoryItem.fixedAssetUnitId.isValidId()) {
                        this.fixedAssetUnitId = inventoryItem.fixedAssetUnitId
                    }
                    if(inventoryItem.disposableItemUnitId.isValidId()) {
                        this.disposableItemUnitId = inventoryItem.disposableItemUnitId
                    }
                    // getDouble gives 0.0 when the quantity key is absent, so that value is sent.
                    this.quantity = quantity
                }
            )
        } else {
            throw LocalizedException(R.string.msg_could_not_get_item_id)
        }
    }

}
