/*
 * Lets the user pick a point on a map and hands its coordinates to listener. Once the map is
 * ready, a GPS helper moves the camera to the first location fix and then stops. Each tap replaces
 * the one marker and shows an open-ended snackbar with the coordinates. Its confirm action passes
 * them on and closes the dialog. Location updates are also stopped when the view is destroyed.
 */
package lt.evtaro.maplib

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import lt.evtaro.commons.helpers.GPSLocationHelper

class LocationSelectionMap : MapDialog() {
    /**
     * Null means confirming only closes the dialog.
     */
    var listener: ((lat: Double, lon: Double) -> Unit)? = null

    /**
     * Marker from the latest tap, removed before the next one is added, so at most one is shown.
     */
    var marker: Marker? = null

    override fun manipulateMap() {
        startGpsListener()

        map.setOnMapClickListener { latLon ->
            marker?.remove()

            showConfirmationSnackbar(latLon)

            marker = map.addMarker(MarkerOptions().position(latLon))
        }
    }

    private fun startGpsListener(){
        // Zoom to the first received location, then stop listening
        locationHelper = GPSLocationHelper { loc ->
            loc?.let {
                zoomMap(it)

                // Null fixes are skipped by the let, so updates continue until a real location
                // arrives.
                locationHelper?.removeLocationUpdates()
            }
        }.apply { getLocationUpdates() }
    }

    private fun showConfirmationSnackbar(latLon: LatLng){
        view?.let {
            // With no view there is no snackbar; the action reports the coordinates of this tap,
            // not of any later one.
            Snackbar.make(it, "${latLon.latitude}, ${latLon.longitude}", Snackbar.LENGTH_INDEFINITE).setAction(R.string.btn_confirm){
                listener?.invoke(latLon.latitude, latLon.longitude)

                dismiss()
            }.show()
        }
    }

    private fun zoomMap(loc: Location){
        map.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(loc.latitude, loc.longitude),
                13f
            )
        )

        // This second animation to zoom 17 on the same point is issued right after the first, so
        // the camera ends at zoom 17.
        val cameraPosition = CameraPosition.Builder().target(LatLng(loc.latitude, loc.longitude))
            .zoom(17f).build()
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
    }

    var locationHelper: GPSLocationHelper? = null

    override fun onDestroyView() {
        // Stops updates before the view goes, so no late fix calls zoomMap on a map whose view is
        // gone.
        locationHelper?.removeLocationUpdates()
        locationHelper = null
        super.onDestroyView()
    }
}
