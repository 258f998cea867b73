/*
 * Adds an active document and a document id to ProductPartial, and derives an ordered price from
 * them.
 */
package lt.evtaro.datalib.models.dgs.items

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.products.ProductPartial

abstract class OrderItem : ProductPartial() {
    @SerializedName("ActiveDocument")
    var activeDocument: ActiveDocument? = null
    var documentId: String? = null

    /**
     * Multiplies the active document quantity by the final price from pricing, treating any
     * missing value as 0.0; for example 3.0 × 2.5 gives 7.5.
     */
    fun getOrderedPrice(): Double {
        return (activeDocument?.quantity ?: 0.0) * (pricing?.finalPrice ?: 0.0)
    }
}
