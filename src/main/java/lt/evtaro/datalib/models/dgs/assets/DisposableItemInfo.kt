/*
 * Asset detail for disposable items. The reference id is the item's own outer id, the note comes
 * from "DIName" and the gallery files from "ProductFiles". Stocks come from the first unit, and
 * sumStockQuantity adds up their quantities.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.products.FileInfo

class DisposableItemInfo : AssetInfo {

    override val refId: String?
        get() = outerId

    @SerializedName("DIName")
    private val diName: String? = null

    override val note: String?
        get() = diName

    @SerializedName("ProductFiles")
    private val productFiles: List<FileInfo>? = null

    @SerializedName("MainNote")
    private val mainNote: String? = null

    override val fileInfosList: List<FileInfo>?
        get() = productFiles

    override val stocks: List<AssetStock>?
        get() = unit?.stocks

    override val sumStockQuantity: Double
        get() {
            // A null unit, a null stock list and null quantities each add nothing, so the sum is
            // 0.0 without stock data. For example, quantities 2.0, null and 3.5 give 5.5.
            var sum = 0.0
            if (unit != null && unit!!.stocks != null) {
                for (stock in unit!!.stocks!!) {
                    if (stock.quantity != null) sum += stock.quantity!!
                }
            }
            return sum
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
        val CREATOR: Parcelable.Creator<DisposableItemInfo> = object : Parcelable.Creator<DisposableItemInfo> {
            override fun createFromParcel(`in`: Parcel): DisposableItemInfo {
                `in`.readInt()
                return DisposableItemInfo()
            }

            override fun newArray(size: Int): Array<DisposableItemInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
