/*
 * Asks for the open inventory list; contextWhs, the warehouse context, is the only field this
 * request adds.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetInventoryList : RequestBase() {
    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_open_inventory_list"
    }
}
