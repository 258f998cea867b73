/*
 * Request that moves a unit to a location; Note defaults to null and OriginId defaults to 20
 * unless the caller passes other values.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestTransferUnit(
        @SerializedName("UnitId") val unitId: String,
        @SerializedName("LocationId") val locationId: String,
        @SerializedName("Note") val note: String? = null,
        @SerializedName("OriginId") val originId: Int = 20
) : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/transfer_unit"
}
