/*
 * Gson model of an inventory document header with number, start date, note, status, warehouse and
 * responsible person. It also nests the InventoryItem row type, which links a product to its Qty
 * and QtyInv values and may name a fixed-asset or disposable-item unit.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

/**
 * The header fields have private setters, so only Gson reflection fills them.
 */
class InventoryDocument : ModelBase() {
    @SerializedName("No")
    var docNo: String? = null
        private set

    @SerializedName("StartedAt")
    var startDate: String? = null
        private set

    @SerializedName("Note")
    var note: String? = null
        private set

    @SerializedName("Status")
    var status: ModelBase? = null
        private set

    @SerializedName("Warehouse")
    var warehouse: ModelBase? = null
        private set

    @SerializedName("Responsible")
    var responsiblePerson: ModelBase? = null
        private set

    /**
     * In the item row, product and the two unit ids have public setters, while only Gson sets the
     * quantities.
     */
    class InventoryItem : ModelBase, Parcelable {
        @SerializedName("Product")
        var product: ModelBase? = null

        @SerializedName("Qty")
        var quantity: Double? = null
            private set

        @SerializedName("QtyInv")
        var quantityInv: Double? = null
            private set

        /**
         * Nothing here requires exactly one of the two unit ids to be set; both may be null or
         * both filled.
         */
        @SerializedName("FixedAssetsUnitId")
        var fixedAssetUnitId: String? = null

        @SerializedName("DisposableItemUnitId")
        var disposableItemUnitId: String? = null

        constructor() : super()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InventoryItem> = object : Parcelable.Creator<InventoryItem> {
                override fun createFromParcel(`in`: Parcel): InventoryItem {
                    `in`.readInt()
                    return InventoryItem()
                }

                override fun newArray(size: Int): Array<InventoryItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
