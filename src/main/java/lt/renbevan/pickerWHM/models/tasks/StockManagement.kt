/*
 * One stock row, parsed by Gson: a product lot at a warehouse place, with quantity, unit and
 * expiry. getViewData fills a ViewData with the name, barcode and code, plus lot and formatted
 * expiry rows, for list display. getSelectedStockViewData picks a background colour from the
 * expiry state. getSelectionStockViewData always returns null.
 */
package lt.renbevan.pickerWHM.models.tasks

import android.content.Context

import com.google.gson.annotations.SerializedName

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.interfaces.StockSelectionControls
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter
import lt.renbevan.pickerWHM.models.StockProduct
import lt.renbevan.pickerWHM.models.WarehousePlace
import lt.renbevan.pickerWHM.models.system.ViewData
import lt.renbevan.pickerWHM.types.ViewDataType
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils

class StockManagement : ViewDataGetter, StockSelectionControls {

    @SerializedName("PrId")
    val productId: String? = null

    @SerializedName("WhpCode")
    val whpCode: String? = null

    @SerializedName("WhpName")
    val whpName: String? = null

    @SerializedName("PtCode")
    val productCode: String? = null

    @SerializedName("PrName")
    val productName: String? = null

    @SerializedName("PrBarcode")
    val productBarcode: String? = null

    @SerializedName("Qty")
    val qty: Double = 0.0

    @SerializedName("UoM")
    val uom: String? = null

    @SerializedName("WhlLotId")
    val whlLotId: String? = null

    @SerializedName("LotNo")
    val lotNo: String? = null

    @SerializedName("ValiditTill")
    val validTill: String? = null

    @SerializedName("MinVld_D")
    val minValidityDays: Int? = null

    /**
     * The WarehousePlace is built from the code and name only; its middle argument is null.
     */
    fun getWarehousePlace(): WarehousePlace = WarehousePlace(whpCode, null, whpName)

    override fun getViewData(context: Context?, type: ViewDataType?): ViewData {
        val data = ViewData()
        data.setName(ViewData.TextObject(productName))
        data.setHighlightedInfo(ViewData.TextObject(productBarcode))
        data.setAdditionalInfo(ViewData.TextObject(productCode))
        data.addInfoListItem(R.string.title_lot, lotNo)
        // validTill is parsed into DateType.DATE form for display.
        data.addInfoListItem(
            R.string.title_exp_date, DateUtils.getParsedDate(
                validTill,
                DateType.DATE
            )
        )

        return data
    }

    override fun getSelectedStockViewData(): ViewData.StockObject {
        // Parenkame spalvą pagal prekės galiojimo statusą
        var color = R.color.color_transparent
        // Red when the current date is already past validTill.
        if (DateUtils.isDateGreaterThanDate(
                DateUtils.getCurrentDateAPIString(),
                validTill
            )
        ) {
            color = R.color.color_pastel_red
        } else {
            // The threshold is today shifted by minValidityDays. A null value counts as 0, which
            // makes the threshold today itself. Since the red check above has already failed,
            // yellow then cannot happen.
            val minValidityDate = DateUtils.addOrSubtractDate(
                DateUtils.getCurrentDateAPIString(),
                minValidityDays ?: 0
            )
            // Example: validTill is 5 days ahead. With minValidityDays 10, the threshold is 10
            // days ahead, which is later than validTill, so the row turns yellow. With 3, it stays
            // transparent.
            if (DateUtils.isDateGreaterThanDate(minValidityDate, validTill)) {
                color = R.color.color_pastel_yellow
            }
        }
        // The stock object wraps this row together with the chosen colour resource id.
        return ViewData.StockObject(this, color)
    }

    override fun getSelectionStockViewData(productStock: StockProduct?): ViewData.StockObject? {
        return null
    }

}
