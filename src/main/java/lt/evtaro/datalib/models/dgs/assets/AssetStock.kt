/*
 * Gson fills locationId and quantity from the LocationId and Qty keys; location has no serialized
 * name, so it maps by its field name.
 */
package lt.evtaro.datalib.models.dgs.assets

import com.google.gson.annotations.SerializedName

/**
 * Quantity of an asset unit at one location.
 */
class AssetStock {
    @SerializedName("LocationId")
    var locationId: String? = null

    @SerializedName("Qty")
    var quantity: Double? = null

    var location: Location? = null
}
