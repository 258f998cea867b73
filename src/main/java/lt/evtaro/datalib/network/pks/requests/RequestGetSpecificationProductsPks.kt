/*
 * Fetches the products of a specification given in filter. FilterObject is a val fixed to
 * PROD_SPC, so every request uses that filter object.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetSpecificationProductsPks : RequestBase() {

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("FilterObject")
    val filterObject: String = "PROD_SPC"

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_specifications_products"
    }
}
