/*
 * Holds a product list reply: the products, a separate TotalRecords count that stays 0 when
 * absent, and the price settings. pricesWithVat is a nullable Boolean, so a missing key gives null
 * rather than false.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ProductListPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetProductList : ResponseBase() {
    @SerializedName("Products")
    val products: List<ProductListPks>? = null

    @SerializedName("TotalRecords")
    val totalRecords: Int = 0

    @SerializedName("PricesWithVAT")
    val pricesWithVat: Boolean? = null

    @SerializedName("PricesCurrency")
    val pricesCurrency: String? = null
}
