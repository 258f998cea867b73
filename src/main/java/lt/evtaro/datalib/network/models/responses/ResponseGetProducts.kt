/*
 * Reply whose Products key is read as ProductPartial entries, unlike the product-list reply, which
 * reads them as ModelBase.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.products.ProductPartial

class ResponseGetProducts : ResponseBase() {
    @SerializedName("Products")
    val products: List<ProductPartial>? = null
}
