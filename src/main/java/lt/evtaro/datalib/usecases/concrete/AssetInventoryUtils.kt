/*
 * Groups the one-shot remote actions of an inventory session: starting it, registering counted
 * quantities by item or by RFID tags, and committing it. Each call packs its arguments into a
 * Bundle under fixed keys and returns the remote source's result unchanged. Only the RFID path
 * checks its input first.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.CommitInventoryRemSrc
import lt.evtaro.datalib.network.InitInventoryRemSrc
import lt.evtaro.datalib.network.RegisterInventoryItemQuantity
import lt.evtaro.datalib.network.RegisterInventoryItemQuantityByRfId

object AssetInventoryUtils {

    suspend fun initInventory(inventoryId: String): DgsResult<Unit> {
        return InitInventoryRemSrc().retultGetter(bundleOf("inventory_id" to inventoryId))
    }

    suspend fun commitInventory(inventoryId: String): DgsResult<Unit> {
        return CommitInventoryRemSrc().retultGetter(bundleOf("inventory_id" to inventoryId))
    }

    suspend fun registerInventoryItemQuantity(inventoryId: String, inventoryItem: InventoryDocument.InventoryItem, quantity: Double): DgsResult<Unit> {
        return RegisterInventoryItemQuantity().retultGetter(bundleOf(
            "inventory_id" to inventoryId,
            "inventory_item" to inventoryItem,
            "quantity" to quantity
        ))
    }

    suspend fun registerInventoryItemQuantityByRfid(inventoryId: String, tags: List<String>?): DgsResult<Unit> {
        // The checks run in order, so an invalid id with empty tags reports the id message. A null
        // tag list and an empty one both give the tag error.
        return if (!inventoryId.isValidId()) {
            DgsResult.Error(message = ApplicationBase.appContext.getString(R.string.msg_could_not_get_item_id))
        }
        else if (tags.isNullOrEmpty()) {
            DgsResult.Error(message = ApplicationBase.appContext.getString(R.string.msg_rfid_tags_not_found))
        }
        else {
            RegisterInventoryItemQuantityByRfId().retultGetter(bundleOf(
                "inventory_id" to inventoryId,
                "tags" to ArrayList(tags)
            ))
        }
    }

}
