/*
 * Asset detail for fixed assets. The reference id is the first unit's outer id, and the note and
 * gallery files are that unit's too. sumStockQuantity is fixed at 1.0 whatever stock data the JSON
 * carries.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.datalib.models.dgs.products.FileInfo

class FixedAssetInfo : AssetInfo {

    override val refId: String?
        get() = if (unit != null) unit!!.outerId else null


    // A fixed asset is always a single piece at its unit's location
    override val stocks: ArrayList<AssetStock>
        get() {
            // A new list is built on each read, so changes to the returned list or stock are not
            // kept. With no unit the location is null, but the quantity is still 1.0.
            val stock = AssetStock()
            stock.location = unit?.location
            stock.quantity = 1.0

            return arrayListOf(stock)
        }

    override val fileInfosList: List<FileInfo>?
        get() = if (unit != null) unit!!.fileInfos else null


    override val note: String?
        get() = if (unit != null) unit!!.note else null

    override val sumStockQuantity: Double
        get() = 1.0

    constructor() : super()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FixedAssetInfo> = object : Parcelable.Creator<FixedAssetInfo> {
            override fun createFromParcel(`in`: Parcel): FixedAssetInfo {
                `in`.readInt()
                return FixedAssetInfo()
            }

            override fun newArray(size: Int): Array<FixedAssetInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
