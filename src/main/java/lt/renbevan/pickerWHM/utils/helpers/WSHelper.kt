/*
 * Wraps any web-service call in a progress dialog and standard error reporting. The caller passes
 * a function that starts the request with the supplied listener, plus a handler for the successful
 * JSON.
 */
package lt.renbevan.pickerWHM.utils.helpers

import android.app.ProgressDialog
import android.content.Context
import lt.renbevan.pickerWHM.utils.NotificationUtils
import lt.renbevan.pickerWHM.utils.ProgressUtils
import lt.renbevan.pickerWHM.utils.WSRequest
import org.json.JSONObject

object WSHelper {
    fun makeCall(
        context: Context,
        callWebservice: (c: Context, wsRequestListener: WSRequest.WSRequestListener) -> Unit,
        onSuccess: (obj: JSONObject) -> Unit
    ) {
        val pd: ProgressDialog = ProgressUtils.getProgressDialog(context)
        pd.show()

        val wsRequestListener = object : WSRequest.WSRequestListener {
            override fun onSuccess(jsonObject: JSONObject) {
                try {
                    onSuccess(jsonObject)
                } catch (e: Exception) {
                    NotificationUtils.showMessage(
                        context, e.message?:"unknown_e", null, null
                    )
                } finally {
                    pd.dismiss()
                }
            }

            override fun onWrongResultStatus(jsonObject: JSONObject) {
                pd.dismiss()
                NotificationUtils.showWrongResultsMessage(context, jsonObject)
            }

            override fun onError(message: String) {
                pd.dismiss()
                NotificationUtils.notificationError(context, message)
            }
        }
        // The supplied function must give this listener to its request; otherwise no callback runs
        // and the dialog is never dismissed.
        callWebservice(context, wsRequestListener)
    }
}
