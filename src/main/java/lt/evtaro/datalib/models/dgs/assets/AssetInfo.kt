/*
 * Abstract, Gson-filled asset detail that FixedAssetInfo and DisposableItemInfo extend. Purchase
 * date, cost and movements come from the first entry of "Units". Stocks, note, their sum and the
 * GalleryDataHelper members are left to each subclass. AssetUnitInfo adds purchase, stock,
 * movement, RFID and file fields to the basic unit.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.interfaces.GalleryDataHelper
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.products.FileInfo

abstract class AssetInfo : ModelBase, Parcelable, GalleryDataHelper {

    abstract val stocks: List<AssetStock>?
    abstract val sumStockQuantity: Double

    @SerializedName("BranchId")
    var branchId: String? = null
        private set

    @SerializedName("Branch")
    var branch: ModelBase? = null

    @SerializedName("Units")
    var assetUnits: List<AssetUnitInfo>? = null
        private set

    val unit: AssetUnitInfo?
        get() = if (!assetUnits.isNullOrEmpty()) assetUnits!![0] else null


    abstract val note: String?

    val isFixedAssetInfo: Boolean
        get() = this is FixedAssetInfo

    val purchasedDate: String?
        get() = if (unit != null) unit!!.purchaseDate else null

    val cost: Double?
        get() = if (unit != null) unit!!.cost else null

    val movements: List<AssetMovement>?
        get() = if (unit != null) unit!!.movements else null

    class AssetUnitInfo : Asset.AssetUnit() {
        @SerializedName("Note")
        var note: String? = null
            private set

        @SerializedName("Purchased")
        var purchaseDate: String? = null
            private set

        @SerializedName("PurchasedQty")
        var quantity: Double? = null
            private set

        @SerializedName("Cost")
        var cost: Double? = null
            private set

        @SerializedName("Rfid")
        var rfids: List<ModelBase>? = null
            private set

        /**
         * DisposableItemInfo takes its stocks and their sum from here, while FixedAssetInfo builds
         * its own single stock instead.
         */
        @SerializedName("Stock")
        var stocks: List<AssetStock>? = null
            private set

        @SerializedName("Movement")
        var movements: List<AssetMovement>? = null
            private set

        @SerializedName("UnitFiles")
        var fileInfos: List<FileInfo>? = null
            private set
    }

    constructor() : super()
}
