/*
 * Location field filled from a GPS helper callback: each non-null fix is stored, shown as latitude
 * and longitude, and clears the error, while null fixes are ignored. It is valid once any fix has
 * arrived; updates start at construction when requested or later through getLocationUpdates, and
 * removeCallback stops them.
 */
package lt.evtaro.presentationlib.fragments.form.inputs

import android.location.Location
import lt.evtaro.commons.helpers.GPSLocationHelper
import lt.evtaro.presentationlib.R

class InputGPSHolder (
        private val requestLocUpdates: Boolean,
        defVal: Location? = null
): InputHolder<Location>(defVal) {

    override val layoutResId = R.layout.item_input_gps
    override val hintResId = R.string.title_gps

    private val locHelper: GPSLocationHelper = GPSLocationHelper({ location ->
        location?.also {
            setLocation(it)
        }
    })

    override fun validate() = value != null

    /**
     * Runs after locHelper is initialised above, so starting updates here uses a ready helper.
     */
    init {
        displayValue.value = "Unknown"
        if (requestLocUpdates)
            getLocationUpdates()
    }

    fun setLocation(loc: Location) {
        value = loc

        displayValue.value = "Lat: ${loc.latitude}, Lon: ${loc.longitude}"
        clearError()
    }

    fun getLocationUpdates() {
        locHelper.getLocationUpdates()
    }

    fun removeCallback() {
        locHelper.removeLocationUpdates()
    }

}
