/*
 * Reply whose Card key is read as a DisposableItemInfo rather than the fixed-asset type the
 * single-unit reply uses. It also carries Branches as plain ModelBase entries, plus Locations and
 * Persons lists. Any missing key leaves its field null.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.assets.DisposableItemInfo
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.assets.Person

class ResponseGetUnitDi : ResponseBase() {
    @SerializedName("Card")
    val asset: DisposableItemInfo? = null

    @SerializedName("Branches")
    val branches: List<ModelBase>? = null

    @SerializedName("Locations")
    val locations: List<Location>? = null

    @SerializedName("Persons")
    val people: List<Person>? = null
}
