/*
 * Product model read by Gson with fewer fields than Product. MOQ is a Double, stock info is text,
 * pricing is nested, and the group is a plain ModelBase.
 */
package lt.evtaro.datalib.models.dgs.products

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase

open class ProductPartial () : ModelBase() {
    @SerializedName("Barcode")
    var barcode: String? = null

    @SerializedName("UoM")
    var uom: String? = null

    @SerializedName("MOQ")
    var moq: Double? = null

    @SerializedName("StockInfo")
    var stockInfo: String? = null

    @SerializedName("Pricing")
    var pricing: Pricing? = null

    @SerializedName("Group")
    var group: ModelBase? = null
}
