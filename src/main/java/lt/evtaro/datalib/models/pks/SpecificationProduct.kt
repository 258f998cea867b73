/*
 * One specification line with Gson quantities, plus mutable isAdded and productionQuantityNeeded
 * values kept for callers.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class SpecificationProduct : ModelBasePks() {

    @SerializedName("Co")
    val code: String? = null

    @SerializedName("Qty")
    val quantity: Double? = null

    @SerializedName("Qty_P")
    val quantityProduction: Double? = null

    @SerializedName("UoM")
    val uom: String? = null

    var isAdded: Boolean = false

    var productionQuantityNeeded: Double = 0.0

    /**
     * Nulls default to 1.0, so Qty 4 with Qty_P 2 gives 2.0. A Qty_P of 0 yields Infinity or NaN.
     */
    val productionMaterialQuantity: Double
        get() = (quantity ?: 1.0) / (quantityProduction ?: 1.0)

}
