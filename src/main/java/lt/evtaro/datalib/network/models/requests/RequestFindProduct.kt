/*
 * Product search request whose single Filter string is posted with the inherited consumer block to
 * find_product.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestFindProduct(
        @SerializedName("Filter")
        val filter: String
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsProducts.svc/find_product"
}
