/*
 * Holds one nullable quantity, which Gson maps from the JSON key Quantity.
 */
package lt.evtaro.datalib.models.dgs.items

import com.google.gson.annotations.SerializedName

class ActiveDocument {
    @SerializedName("Quantity")
    var quantity: Double? = null
}
