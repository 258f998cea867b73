/*
 * Shared Gson product fields used by list and info models: barcode, code, price, unit and a
 * stockable flag.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

open class ProductBasePks : ModelBasePks() {

    @SerializedName("BCo")
    val barcode: String? = null

    @SerializedName("Co")
    val code: String? = null

    @SerializedName("Prc")
    val price: Double? = null

    @SerializedName("S")
    val stockable: Int? = null

    @SerializedName("UoM")
    val uom: String? = null

    /**
     * Only 1 counts as stockable, and null reads as false.
     */
    val isStockable: Boolean get() = stockable == 1
}
