/*
 * Commits an inventory; the inventoryId property is serialized under the DocumentId key.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestCommitInventory(
        @SerializedName("DocumentId")
        val inventoryId: String
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsInventory.svc/commit_inventory"

}
