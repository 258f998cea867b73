/*
 * Selection dialog for arbitrary values, shown at construction. Each value is labelled with the
 * string Utils.getStringFromAny returns for it, and the tapped label's value goes to
 * selectionListener.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.utils.Utils

class ActionSelectionGenericDialog<T>(
    private val context: Context,
    private var titleResId: Int,
    private val selectionListener: (T) -> Unit,
    vararg selections: T
) {

    /**
     * mutableMapOf keeps insertion order, so each row index lines up with the keys. Values sharing
     * one label share one row, which holds the later value.
     */
    private val selectionMap: MutableMap<CharSequence, T> = mutableMapOf()


    init {
        selections.forEach { sel -> selectionMap[Utils.getStringFromAny(sel)] = sel }
        // An empty vararg shows nothing, and the listener is never called.
        if (selectionMap.isNotEmpty()) {
            showDialog()
        }
    }

    private fun showDialog() {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleResId)
        val keys: Array<CharSequence> = selectionMap.keys.toTypedArray<CharSequence>()
        builder.setItems(keys) { dialog, which ->
            dialog.dismiss()
            val key = selectionMap.keys.toTypedArray().get(which)
            selectionListener(selectionMap[key] as T)
        }
        val dialog = builder.create()
        dialog.show()
    }
}
