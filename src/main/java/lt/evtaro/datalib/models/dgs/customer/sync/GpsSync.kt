/*
 * Holds a latitude and longitude pair, and latLon joins them, e.g. 54.6 and 25.3 give "54.6,
 * 25.3".
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import com.google.gson.annotations.SerializedName

class GpsSync {
    @SerializedName("La")
    var lat: Double? = null

    @SerializedName("Lo")
    var lon: Double? = null

    val latLon: String
        get() = "$lat, $lon"
}
