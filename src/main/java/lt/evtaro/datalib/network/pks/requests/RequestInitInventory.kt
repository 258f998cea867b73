/*
 * Request for the init_inventory endpoint: apiUrl gives the path, and Gson sends id and contextWhs
 * under the keys Id and Context_Whs.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestInitInventory : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/init_inventory"

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null
}
