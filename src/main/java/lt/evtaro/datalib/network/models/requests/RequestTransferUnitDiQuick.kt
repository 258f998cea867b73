/*
 * Gson request body that moves a Quantity of one unit from the source location to the destination
 * location, with an optional Note, sent to the transfer_di_unit path from apiUrl.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestTransferUnitDiQuick(@SerializedName("UnitId") val unitId: String, @SerializedName("LocationId_Source") val locationIdSource: String, @SerializedName("LocationId_Dest") val locationIdDest: String, @SerializedName("Quantity") val quantity: Double, @SerializedName("Note") val note: String? = null) : RequestBase() {

    /**
     * Serialized as the constant 20 on every request; callers cannot pass it.
     */
    @SerializedName("OriginId")
    val originId = 20

    override val apiUrl: String get() {
        return "Modules/dgsFixedAssets.svc/transfer_di_unit"
    }
}
