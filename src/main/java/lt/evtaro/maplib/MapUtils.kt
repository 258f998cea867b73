/*
 * Turns events into title and position pairs for LocationsMap, keeping their order. Events lacking
 * gps or either coordinate are skipped.
 */
package lt.evtaro.maplib

import com.google.android.gms.maps.model.LatLng
import java.util.LinkedList
import kotlin.Pair
import lt.evtaro.datalib.models.dgs.event.EventForList

object MapUtils {
    fun eventsToLocations(events: List<EventForList>?): LinkedList<Pair<String, LatLng>> {
        val result = LinkedList<Pair<String, LatLng>>()
        // A null list gives an empty result.
        events?.forEach { evt ->
            evt.gps?.let { gps ->
                if(gps.lat != null && gps.lon != null){
                    val latLng = LatLng(gps.lat!!, gps.lon!!)

                    // A missing name becomes an empty marker title.
                    result.add(Pair(evt.name ?: "", latLng))
                }
            }
        }
        return result
    }
}
