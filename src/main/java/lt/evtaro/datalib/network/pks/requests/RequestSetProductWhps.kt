/*
 * Request for the set_product_whps endpoint: apiUrl gives the path, and Gson writes each field
 * under its SerializedName key, with Whps sent as a JSON array.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestSetProductWhps : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/set_product_whps"

    @SerializedName("ProductId")
    var productId: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Whps")
    var whps: Array<String>? = null

    @SerializedName("Action")
    var action: String? = null


    /**
     * This is a read-only field fixed to true, so every request of this type sends ReturnWhsps:
     * true.
     */
    @SerializedName("ReturnWhsps")
    val returnWhps: Boolean = true
}
