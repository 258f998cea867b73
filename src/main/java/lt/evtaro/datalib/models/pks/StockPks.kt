/*
 * Per-warehouse stock and reserved quantities read by Gson.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class StockPks {
    @SerializedName("Qty")
    var qty: Double? = null

    @SerializedName("QtyR")
    val quantityReserved: Double? = null

    @SerializedName("Whs")
    var whs: String? = null

    /**
     * Nulls count as 0, so Qty 10 with QtyR 3 gives 7.0.
     */
    fun getAvailableQuantity(): Double = (qty ?: 0.0) - (quantityReserved ?: 0.0)
}
