/*
 * Fetches the product list from the web service, turns the JSON "Products" field into a list of
 * Product objects with Gson, and hands that list to the caller's callback. A progress dialog stays
 * on screen while the request runs. The anonymous listener receives the result on one of three
 * paths: success, wrong result status, or error. Each path closes the dialog and reports failures
 * through NotificationUtils.
 */
package lt.renbevan.pickerWHM.utils.helpers

import android.app.ProgressDialog
import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.renbevan.pickerWHM.R
import lt.renbevan.pickerWHM.models.Product
import lt.renbevan.pickerWHM.utils.NotificationUtils
import lt.renbevan.pickerWHM.utils.ProgressUtils
import lt.renbevan.pickerWHM.utils.WSRequest
import org.json.JSONException
import org.json.JSONObject

class ProductListHelper {
    // Get products in stock
    fun findProductsInStock(context: Context, onProductsFound: (products: List<Product>) -> Unit) {
        // The dialog is shown before the request is sent. Each listener branch dismisses it, so
        // any new branch must dismiss it too.
        val pd: ProgressDialog = ProgressUtils.getProgressDialog(context)
        pd.show()
        val wsRequestListener = object : WSRequest.WSRequestListener {
            override fun onSuccess(jsonObject: JSONObject) {
                try {

                    // Found product
                    if (!jsonObject.isNull("Products")) {
                        // The field is read as a string and parsed again; the TypeToken gives Gson
                        // the generic element type that a plain class literal cannot carry.
                        val products: List<Product>? =
                            Gson().fromJson<List<Product>>(
                                jsonObject.getString("Products"),
                                object : TypeToken<List<Product?>?>() {}.type
                            )
                        onProductsFound(products!!)

                        // Not found
                    } else {
                        // isNull is true both when "Products" is absent and when it holds JSON
                        // null, so either case shows the no-items message.
                        NotificationUtils.showMessage(
                            context,
                            context.getString(R.string.msg_no_items),
                            null,
                            null
                        )
                    }
                } catch (e: JSONException) {
                    NotificationUtils.notificationException(context, e.message)
                } finally {
                    // Runs after the callback returns or a JSONException is caught, so the dialog
                    // closes on every outcome of the success path.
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
        WSRequest.getProductList(context, "", wsRequestListener)
    }

}
