/*
 * Request that transfers a quantity of a DI unit within a document, giving source and destination
 * locations both for the unit and for the document.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * All seven constructor values are required and non-null; the Kotlin property docId is sent as
 * DocumentId.
 */
class RequestTransferUnitDiDoc(
        @SerializedName("UnitId") val unitId: String,
        @SerializedName("LocationId_Source") val locationIdSource: String,
        @SerializedName("LocationId_Dest") val locationIdDest: String,
        @SerializedName("DocumentId") val docId: String,
        @SerializedName("LocationId_Source_Doc") val locationIdSourceDoc: String,
        @SerializedName("LocationId_Dest_Doc") val locationIdDestDoc: String,
        @SerializedName("Quantity") val quantity: Double
) : RequestBase() {

    @SerializedName("OriginId")
    val originId: Int = 20
    /**
     * OriginId 20 and Mode 1 are fixed vals, so callers cannot change them.
     */
    @SerializedName("Mode")
    val mode: Int = 1

    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/transfer_di_unit"
}
