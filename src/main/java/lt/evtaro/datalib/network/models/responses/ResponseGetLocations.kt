/*
 * Reply carrying the Locations and Persons lists on top of ResponseBase. Either list stays null
 * when its key is absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.assets.Person

class ResponseGetLocations : ResponseBase() {
    @SerializedName("Locations")
    val locations: List<Location>? = null

    @SerializedName("Persons")
    val people: List<Person>? = null
}
