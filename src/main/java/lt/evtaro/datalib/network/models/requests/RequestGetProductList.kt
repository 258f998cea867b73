/*
 * Builds the request body for a product list query, sent to the path given by apiUrl.
 */
package lt.evtaro.datalib.network.models.requests

import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase

class RequestGetProductList (
    @SerializedName("Filter")
    val filter: String = "",
    @SerializedName("PricesWithVAT")
    val pricesWithVat: Boolean = PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext)
        .getBoolean("key_pricing_method", false),
    @SerializedName("InStock")
    val inStock: Boolean = true
) : RequestBase() {
    override val apiUrl: String get() = "/Modules/dgsProducts.svc/get_product_list"

}
