/*
 * Fetches product specifications for the value in filter. FilterObject is a val fixed to PROD_ID,
 * so every request uses that filter object.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetProductSpecificationPks : RequestBase() {

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("FilterObject")
    val filterObject: String = "PROD_ID"

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_products_specifications"
    }
}
