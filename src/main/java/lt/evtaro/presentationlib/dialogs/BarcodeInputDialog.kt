/*
 * Builds and shows, on construction, a dialog with one text field for typing a barcode by hand. A
 * confirmed non-empty value goes to DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast, so nothing
 * is returned to the caller.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.commons.utils.textString
import lt.evtaro.datalib.R
import lt.evtaro.presentationlib.databinding.DialogBarcodeInputBinding

class BarcodeInputDialog(context: Context) {

    init {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(lt.evtaro.datalib.R.string.title_barcode_input)
        val binding = DialogBarcodeInputBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        val etValue = binding.ptiInput.textInputEditText
        etValue.hint = context.getString(R.string.title_input_default)

        builder.setPositiveButton(lt.evtaro.datalib.R.string.btn_confirm) { dialog, which ->
            val barcode = etValue.textString()
            // Empty input puts the required-message error on the field and sends nothing.
            if (barcode.isEmpty()) {
                etValue.error = context.getString(lt.evtaro.datalib.R.string.msg_required)
            } else {
                // The barcode is broadcast before the dialog is dismissed.
                DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast(barcode)
                dialog.dismiss()
            }
        }
        // Cancel closes the dialog without sending anything.
        builder.setNegativeButton(lt.evtaro.datalib.R.string.btn_cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

}
