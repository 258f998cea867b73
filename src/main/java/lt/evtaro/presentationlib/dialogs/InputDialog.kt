/*
 * Builds and shows an AlertDialog around the input layout's text field as soon as it is
 * constructed. Confirm passes the field's current text to the listener and dismisses; cancel
 * closes without calling it.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.utils.textString
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.DialogInputBinding

/**
 * Asks for one line of text, prefilled with defValue; the entered text goes to the listener.
 */
class InputDialog(
    context: Context,
    titleResId: Int,
    defValue: String?,
    listener: (String) -> Unit
) {

    init {
        val binding = DialogInputBinding.inflate(LayoutInflater.from(context))
        val etValue = binding.ptiInput.textInputEditText
        // A null default becomes empty text.
        etValue.setText(defValue ?: "")
        // The hint is always the generic input string, whatever titleResId is.
        etValue.hint = context.getString(R.string.title_input_default)

        AlertDialog.Builder(context)
            .setTitle(titleResId)
            .setView(binding.root)
            .setPositiveButton(R.string.btn_confirm) { dialog, _ ->
                listener(etValue.textString())
                dialog.dismiss()
            }
            .setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
