/*
 * Shows the resource strings as single-choice items in resIds order, then reports the tapped
 * item's resource id and dismisses.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import lt.evtaro.presentationlib.R

/**
 * Single-choice list of string resources; the one equal to selectedResId starts checked, and a
 * pick reports its resource id and closes the dialog.
 */
class RadioButtonSelectionDialog(
    context: Context,
    selectedResId: Int?,
    listener: RadioButtonSelectionListener,
    vararg resIds: Int
) {

    interface RadioButtonSelectionListener {
        fun onItemSelected(nameResId: Int)
    }

    init {
        val names = resIds.map { context.getString(it) as CharSequence }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.title_select)
            .setSingleChoiceItems(names, resIds.indexOf(selectedResId ?: 0)) { dialog, which ->
                listener.onItemSelected(resIds[which])
                dialog.dismiss()
            }
            .show()
    }
}
