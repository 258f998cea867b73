/*
 * Request that assigns an RFID tag to a unit; it is built like the DI unit version but uses a
 * leading-slash path and adds a fixed KNK value.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestSetUnitRfid: RequestBase() {
    @SerializedName("UnitId")
    var unitId: String? = null

    @SerializedName("RFID")
    private var rfid: RFID? = null

    @SerializedName("Mode")
    var mode: Int? = null

    /**
     * KNK is a constant, sent unchanged with every request of this type.
     */
    @SerializedName("KNK")
    val knk: String = "IT_Vienetai"

    /**
     * Wraps the tag so that it serializes as a nested object with an ID key.
     */
    fun setRfid(rfidTag: String) {
        this.rfid = RFID(rfidTag)
    }

    override val apiUrl: String
        get() = "/Modules/dgsFixedAssets.svc/set_unit_rfid"

    private class RFID (@SerializedName("ID") val id: String)
}
