/*
 * Request that assigns an RFID tag to a DI unit; the tag is wrapped in a nested object, so it
 * serializes as RFID with an inner ID key.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestSetDiUnitRfid: RequestBase() {
    @SerializedName("UnitId")
    var unitId: String? = null

    @SerializedName("RFID")
    private var rfid: RFID? = null

    @SerializedName("Mode")
    var mode: Int? = null

    /**
     * This is the only way to set the private rfid field; without this call, rfid stays null.
     */
    fun setRfid(rfidTag: String) {
        this.rfid = RFID(rfidTag)
    }

    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/set_di_unit_rfid"

    private class RFID (@SerializedName("ID") val id: String)
}
