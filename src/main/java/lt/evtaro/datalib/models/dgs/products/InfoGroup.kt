/*
 * Gson fills the four fields from the Id, Name, StyleBack and StyleFore keys; the class extends
 * nothing, so it has no innerId or code.
 */
package lt.evtaro.datalib.models.dgs.products

import com.google.gson.annotations.SerializedName

/**
 * A titled group of product infos; Info.groupId points at its id.
 */
class InfoGroup {
    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("StyleBack")
    var styleBack: String? = null

    @SerializedName("StyleFore")
    var styleFore: String? = null
}
