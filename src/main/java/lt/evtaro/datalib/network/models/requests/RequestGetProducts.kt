/*
 * Describes a product query whose three body fields are set one by one after construction.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Each field is a nullable var that starts as null, so a caller sets only the ones it needs.
 */
class RequestGetProducts : RequestBase() {
    @SerializedName("PricesWithVAT")
    var pricesWithVat: Boolean? = null

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("InStock")
    var inStock: Boolean? = null

    public override val apiUrl: String get() {
        return "Modules/dgsProducts.svc/get_products"
    }
}
