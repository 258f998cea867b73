/*
 * Request body that sets a unit's note; Gson writes UnitId and a nullable Note, and apiUrl gives
 * the relative service path.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestModifyUnitNote(
    @SerializedName("UnitId") val unitId: String,
    @SerializedName("Note") val note: String?
) : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/modify_unit_note"
}
