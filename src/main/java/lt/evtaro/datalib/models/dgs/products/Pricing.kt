/*
 * Holds a product's price block as Gson reads it: base and final amounts, currency, the IsBrutto
 * and IsSale flags, production cost and a whole-number discount percentage. Each field stays null
 * when its key is absent.
 */
package lt.evtaro.datalib.models.dgs.products

import com.google.gson.annotations.SerializedName

class Pricing () {
    @SerializedName("Base")
    var basePrice: Double? = null

    @SerializedName("Final")
    var finalPrice: Double? = null

    @SerializedName("Currency")
    var currency: String? = null

    @SerializedName("IsBrutto")
    var isBrutto: Boolean? = null

    @SerializedName("IsSale")
    var isSale: Boolean? = null

    @SerializedName("BaseProductionCost")
    var baseProductionCost: Double? = null

    @SerializedName("DiscountPercent")
    var discountPercentage: Int? = null
}
