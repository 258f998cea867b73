/*
 * Extends the compact sync product with a mutable ProductGroupSync reference, kept next to the
 * inherited groupId.
 */
package lt.evtaro.datalib.models.dgs.products

import android.annotation.SuppressLint

import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync

@SuppressLint("ParcelCreator")
open class ProductForList() : ProductSync(){
    var group: ProductGroupSync? = null
}
