/*
 * Asks for the active inventory of one location, identified by LocationId, via
 * get_active_inventory.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetActiveInventory(
    @SerializedName("LocationId")
    val locationId: String
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsInventory.svc/get_active_inventory"

}
