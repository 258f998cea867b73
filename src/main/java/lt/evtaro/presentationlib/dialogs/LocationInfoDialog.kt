/*
 * Shows the given coordinates at once and swaps in a geocoded address line if a background thread
 * finds one. The positive button calls the listener and dismisses; close only cancels.
 */
package lt.evtaro.presentationlib.dialogs

import android.content.Context
import android.location.Geocoder
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import java.util.Locale
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.DialogLocationInfoBinding

/**
 * Shows a stored location with its approximate address; the positive button asks for the current
 * location instead.
 */
class LocationInfoDialog(
    context: Context,
    latitude: String,
    longitude: String,
    positiveButtonListener: PositiveButtonListener
) {

    interface PositiveButtonListener {
        fun onConfirm()
    }

    init {
        val binding = DialogLocationInfoBinding.inflate(LayoutInflater.from(context))
        // The coordinates stay in place unless an address is found.
        binding.txtApproxAddress.text = "$latitude, $longitude"

        // The geocoder may go to the network, so the address is looked up off the main thread.
        Thread {
            val address = try {
                Geocoder(context, Locale.getDefault())
                    .getFromLocation(latitude.toDouble(), longitude.toDouble(), 1)
                    ?.firstOrNull()?.getAddressLine(0)
            } catch (e: Exception) {
                // Any failure, including a latitude or longitude that does not parse as a double,
                // counts as no address.
                null
            }
            // post runs the update on the view's UI thread; the thread is not tied to the dialog,
            // so it may finish after the dialog has closed.
            address?.let { binding.txtApproxAddress.post { binding.txtApproxAddress.text = it } }
        }.start()

        AlertDialog.Builder(context)
            .setTitle(R.string.title_gps)
            .setView(binding.root)
            .setPositiveButton(R.string.title_current) { dialog, _ ->
                positiveButtonListener.onConfirm()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.btn_close) { dialog, _ -> dialog.cancel() }
            .show()
    }
}
