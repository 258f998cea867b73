/*
 * Response model with an inventory document from Document and its items from Items as two separate
 * fields, each null when its key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.assets.InventoryDocument

class ResponseGetActiveInventory : ResponseBase() {

    @SerializedName("Document")
    val inventoryDocument: InventoryDocument? = null

    @SerializedName("Items")
    val inventoryItems: List<InventoryDocument.InventoryItem>? = null

}
