/*
 * Shows a confirm/cancel dialog for a message string resource as soon as it is built. Only the
 * confirm button runs confirmationListener, which runs before the dialog is dismissed.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import lt.evtaro.datalib.R

class ConfirmationDialog(
    context: Context,
    message: Int,
    confirmationListener: () -> Unit
) {

    init {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.title_confirm)
        builder.setMessage(message)

        builder.setPositiveButton(R.string.btn_confirm) { dialog, which ->
            confirmationListener()
            dialog.dismiss()
        }
        // Cancel, back or an outside touch close the dialog without calling the listener.
        builder.setNegativeButton(R.string.btn_cancel) { dialog, _ ->
            dialog.cancel()
        }
        builder.show()
    }

}
