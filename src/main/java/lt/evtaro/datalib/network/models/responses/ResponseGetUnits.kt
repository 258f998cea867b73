/*
 * Reply carrying two card lists, disposable items and fixed assets, under separate keys, plus
 * Locations and Persons lists. Gson fills each field on its own, so any one can be null while the
 * others are present.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.assets.DisposableItem
import lt.evtaro.datalib.models.dgs.assets.FixedAsset
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.models.dgs.assets.Person

class ResponseGetUnits : ResponseBase() {

    @SerializedName("DisposableItemsCards")
    val disposableItems: List<DisposableItem>? = null

    @SerializedName("FixedAssetsCards")
    val fixedAssets: List<FixedAsset>? = null

    @SerializedName("Locations")
    val locations: List<Location>? = null

    @SerializedName("Persons")
    val people: List<Person>? = null
}
