/*
 * The body is the same as the document commit's, with Id, Context_Whs and Action keys, but it goes
 * to commit_inventory; the getter-only apiUrl is not serialized.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for committing an inventory with the chosen action.
 */
class RequestCommitInventory : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/commit_inventory"

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Action")
    var action: String? = null
}
