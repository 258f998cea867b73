/*
 * Holds a GPS field whose value is a latitude/longitude pair, filled from the device location or
 * from a map dialog. showSelectionDialog offers both: the current-location choice starts
 * GPSLocationHelper updates whose non-null results go through setLocation, and the map choice
 * stops those updates and asks the caller to open mapDialogCreator's fragment.
 */
package lt.evtaro.presentationlib.fragments.formgrouped

import android.content.Context
import androidx.fragment.app.DialogFragment
import lt.evtaro.commons.helpers.GPSLocationHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog

class GpsInputHolder(
    hintResId: Int,
    isRequired: Boolean = false,
    getter: () -> GpsInputHolder.GpsDataHolder,
    setter: (GpsInputHolder.GpsDataHolder?) -> Unit,
) : InputHolder<GpsInputHolder.GpsDataHolder>(hintResId, isRequired, getter, setter) {

    var mapDialogCreator: (() -> DialogFragment)? = null

    private val locHelper = GPSLocationHelper {
        if (it != null) {
            setLocation(it.latitude, it.longitude)
        }
    }

    class GpsDataHolder(val lat: Double?, val lon: Double?) {
        fun validGps(): Boolean {
            return lat != null && lon != null
        }

        /**
         * Empty only when both are null; lat 54.6 with lon null gives "54.6, null".
         */
        fun toDispayString(): String {
            return if (lat == null && lon == null) {
                ""
            } else {
                "$lat, $lon"
            }
        }
    }

    /**
     * Setting the value also reaches the model setter through InputHolder's callback, and the
     * error flag is reset.
     */
    fun setLocation(lat: Double, lon: Double) {
        getValue().set(GpsDataHolder(lat, lon))
        isError().set(false)
    }

    private fun getLocationUpdates() {
        locHelper.getLocationUpdates()
    }

    fun removeCallback() {
        locHelper.removeLocationUpdates()
    }

    override fun isValid(): Boolean {
        return if (getValue().get() != null) {
            getValue().get()?.validGps() == true
        } else {
            false
        }
    }

    fun showSelectionDialog(context: Context, showMapListener: (Boolean) -> Unit) {
        ActionSelectionDialog(
            context,
            R.string.title_select,
            {
                when (it) {
                    R.string.title_current -> getLocationUpdates()
                    R.string.btn_view_map -> {
                        // Stopping updates first keeps a later location callback from overwriting
                        // the map choice via setLocation.
                        removeCallback()
                        showMapListener.invoke(true)
                    }
                }
            },
            R.string.title_current,
            R.string.btn_view_map
        )
    }
}
