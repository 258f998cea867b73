/*
 * Forwards fused location updates through one callback that passes each result's last location,
 * possibly null, to the listener given at construction. getLocationUpdates asks for high-accuracy
 * updates about every 5000 ms on the main looper, and removeLocationUpdates stops them by handing
 * over that same callback object.
 */
package lt.evtaro.commons.helpers

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import lt.evtaro.commons.ApplicationBase

class GPSLocationHelper(private val listener : (location: Location?) -> Unit) {

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            listener(result?.lastLocation)
        }
    }
    fun getListener() = listener

    fun getLocationUpdates() {
        val fusedLocationClient = FusedLocationProviderClient(ApplicationBase.appContext)
        val req = LocationRequest()
        req.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        req.interval = 5000
        fusedLocationClient.requestLocationUpdates(req, callback, Looper.getMainLooper())
    }

    fun removeLocationUpdates() {
        // Removal identifies the request by the callback instance, so it does not need the client
        // that started it.
        val fusedLocationClient = FusedLocationProviderClient(ApplicationBase.appContext)
        fusedLocationClient.removeLocationUpdates(callback)
    }
}
