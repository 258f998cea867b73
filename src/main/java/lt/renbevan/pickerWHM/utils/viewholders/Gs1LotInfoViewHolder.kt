package lt.renbevan.pickerWHM.utils.viewholders

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.activities.Gs1ProductInfo
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils

/**
 * Class represents Lot card layout in GS1 data
 */
class Gs1LotInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val txtDate: TextView = itemView.findViewById(R.id.txt_date)
    private val txtLotNo: TextView = itemView.findViewById(R.id.txt_lot_no)
    /**
     * Left public and mutable so the adapter can reach the card container, for example to attach
     * click handling.
     */
    var container: View = itemView.findViewById(R.id.container)

    /***
     * Functions sets data to view
     * @param data lot information
     */
    fun setData(data: Gs1ProductInfo.Info.Lot) {
        // The lot date is shown as a date only, formatted by the shared date utility.
        txtDate.text = DateUtils.getParsedDate(data.date, DateType.DATE)
        // The lot number shown comes from the item identifier of the lot.
        txtLotNo.text = data.itemId
    }
}
