/*
 * Shows a modal alert for a message of any type, with a title that defaults to the error string; a
 * null context skips it silently.
 */
package lt.evtaro.commons.utils

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.R

object NotificationUtils {
    fun showAlertDialog(
        context: Context?,
        message: Any,
        titleResId: Int = R.string.title_error,
        confirmListener: DialogInterface.OnClickListener? = null,
        cancelListener: DialogInterface.OnClickListener? = null
    ) {
        if (context == null) return
        val builder = AlertDialog.Builder(context)
        builder.setTitle(titleResId)
        builder.setMessage(Utils.getStringFromAny(message))

        // The OK button appears only when a confirm listener is given.
        confirmListener?.let {
            builder.setPositiveButton(R.string.btn_ok, it)
        }
        // A cancel button is always shown, and without a listener it just cancels the dialog.
        cancelListener?.let {
            builder.setNegativeButton(R.string.btn_cancel, it)
        } ?: run {
            builder.setNegativeButton(R.string.btn_cancel) { dialog, _ -> dialog.cancel() }
        }

        builder.show()
    }
}
