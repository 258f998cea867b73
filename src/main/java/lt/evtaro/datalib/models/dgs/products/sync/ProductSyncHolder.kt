/*
 * Top-level sync payload read by Gson, holding the product list and the product group list. Either
 * list is null when its key is missing.
 */
package lt.evtaro.datalib.models.dgs.products.sync

import com.google.gson.annotations.SerializedName

class ProductSyncHolder(){
    @SerializedName("Products")
    val products: List<ProductSync>? = null
    @SerializedName("ProductGroups")
    val productGroups: List<ProductGroupSync>? = null
}
