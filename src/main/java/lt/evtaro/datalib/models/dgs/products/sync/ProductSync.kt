/*
 * Compact product record from a sync payload, mapped by Gson from short JSON keys such as Stck,
 * BCd and FinPrc. groupId refers to a group only by id. ProductForList adds a field for the group
 * object.
 */
package lt.evtaro.datalib.models.dgs.products.sync

import android.annotation.SuppressLint

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase

@SuppressLint("ParcelCreator")
open class ProductSync() : ModelBase() {
    @SerializedName("Stck")
    var stock: Double? = null

    @SerializedName("BCd")
    var barcode: String? = null

    @SerializedName("UoM")
    var uom: String? = null

    @SerializedName("MOQ")
    var moq: Double? = null

    @SerializedName("FinPrc")
    var finalPrice: Double? = null

    @SerializedName("Curr")
    var currency: String? = null

    @SerializedName("GrpId")
    var groupId: String? = null
}
