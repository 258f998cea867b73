/*
 * Gson fills locationId from the LocationId key; location has no serialized name and maps by its
 * field name only.
 */
package lt.evtaro.datalib.models.dgs.assets

import com.google.gson.annotations.SerializedName

/**
 * One move of an asset unit to a location.
 */
class AssetMovement {
    @SerializedName("LocationId")
    var locationId: String? = null

    var location: Location? = null
}
