/*
 * Describes a request that starts an inventory for the given id.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestInitInventory(@SerializedName("Id") val id: String) : RequestBase() {

    override val apiUrl: String get() = "Modules/dgsInventory.svc/init_inventory"

}
