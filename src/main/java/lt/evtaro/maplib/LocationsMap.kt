/*
 * Draws an ordered list of named points as titled markers joined by a blue geodesic line, then
 * animates the camera to fit them all. A null or empty list leaves the map untouched.
 */
package lt.evtaro.maplib

import android.graphics.Color
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import java.util.LinkedList
import kotlin.Pair

class LocationsMap: MapDialog() {
    /**
     * Must be set before the map is ready. Each pair is a title and a position, and list order is
     * the order the line joins the points.
     */
    var locations: LinkedList<Pair<String, LatLng>>? = null

    override fun manipulateMap() {
        locations?.let { locations ->
            if(locations.isEmpty()) return

            val polyOptions = PolylineOptions()
                .width(5f)
                .color(Color.BLUE)
                .geodesic(true)

            val boundsBuilder = LatLngBounds.Builder()

            for(location in locations){
                polyOptions.add(location.second)

                boundsBuilder.include(location.second)

                map.addMarker(MarkerOptions().position(location.second).title(location.first))
            }

            map.addPolyline(polyOptions)

            // The bounds cover every point; with a single point they shrink to that point.
            val bounds = boundsBuilder.build()

            // 50 is the padding in pixels kept between the bounds and the map edges.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, 50)

            map.animateCamera(cu)
        }
    }
}
