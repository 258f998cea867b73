/*
 * Gson-mapped asset whose per-unit data arrives in a "Units" array. outerId, unit, unitLocation
 * and tagCount are recomputed on each read from the first unit only. AssetUnit is open, so
 * AssetInfo can extend it with detail fields.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

open class Asset : ModelBase, Parcelable {

    // The outer id is taken from the first unit; setting it has no effect
    override var outerId: String?
        get() = unit?.outerId
        set(value) {}

    @SerializedName("Units")
    var assetUnits: List<AssetUnit>? = null
        /**
         * Private setter: only Gson fills this list, writing the field by reflection.
         */
        private set

    val unit: AssetUnit?
        get() = if (!assetUnits.isNullOrEmpty()) assetUnits!![0] else null

    val unitLocation: Location?
        get() = if (unit != null) unit!!.location else null

    /**
     * Falls back to 0 both when there is no unit and when RFIDCount is missing.
     */
    val tagCount: Int
        get() = unit?.rfidCount ?: 0

    open class AssetUnit : ModelBase() {
        @SerializedName("LocationId")
        var locationId: String? = null
            private set

        @SerializedName("RFIDCount")
        var rfidCount: Int? = null
            private set

        @SerializedName("Location")
        var location: Location? = null
    }

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Asset> = object : Parcelable.Creator<Asset> {
            override fun createFromParcel(`in`: Parcel): Asset {
                `in`.readInt()
                return Asset()
            }

            override fun newArray(size: Int): Array<Asset?> {
                return arrayOfNulls(size)
            }
        }
    }
}
