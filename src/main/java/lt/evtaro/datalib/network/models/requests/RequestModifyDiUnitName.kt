/*
 * Request body that renames a DI unit; Gson writes UnitId and a nullable Name, and apiUrl gives
 * the relative service path.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestModifyDiUnitName(
        @SerializedName("UnitId") val unitId: String,
        @SerializedName("Name") val name: String?
) : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/modify_di_unit_name"
}
