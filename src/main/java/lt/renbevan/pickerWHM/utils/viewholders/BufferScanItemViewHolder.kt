/*
 * Binds one buffered scan entry to a list row, showing its flag as a green or red circle and its
 * quantity as text.
 */
package lt.renbevan.pickerWHM.utils.viewholders

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.utils.Utils

/**
 * Class specifies how single barcode list item is constructed
 */
class BufferScanItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up once per holder, so recycled rows reuse them on each setData call.
     */
    private val ivStatus: AppCompatImageView = itemView.findViewById(R.id.iv_status)
    private val txtQuantity: TextView = itemView.findViewById(R.id.txt_qty)

    /***
     * Function sets data to view holder
     */
    fun setData(data: Pair<Boolean, Double>) {
        // A true first value picks pastel green; false picks pastel red.
        ivStatus.setImageBitmap(Utils.createCircleBitMap((
            ContextCompat.getColor(
                ivStatus.context,
                if (data.first) R.color.color_pastel_green else R.color.color_pastel_red
            ))))
        txtQuantity.text = Utils.roundDoubleToDisplayString(data.second)
    }
}
