/*
 * Shows a titled list dialog as soon as it is constructed, with one row per string resource id,
 * and passes the chosen resource id to selectionListener.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog

class ActionSelectionDialog(
    private val context: Context,
    private var titleResId: Int,
    private val selectionListener: (Int) -> Unit,
    vararg selectionResIds: Int
) {

    /**
     * Insertion-ordered, so the row index the dialog reports matches the key order; a repeated id
     * keeps a single row.
     */
    private val itemMap: LinkedHashMap<Int, CharSequence> = linkedMapOf()

    init {
        selectionResIds.forEach { resId ->
            itemMap[resId] = context.getString(resId)
        }
        if (itemMap.isNotEmpty()) {
            showDialog()
        }
    }

    private fun showDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleResId)

        builder.setItems(itemMap.values.toTypedArray<CharSequence>()) { dialog, which ->
            dialog.dismiss()
            // Example: for ids A, B, C, a tap on the second row gives which = 1, so B is passed
            // on.
            val key = itemMap.keys.toIntArray()[which]
            selectionListener(key)
        }
        val dialog = builder.create()
        dialog.show()
    }
}
