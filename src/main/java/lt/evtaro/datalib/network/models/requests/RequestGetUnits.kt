/*
 * Describes a unit search request that filters by location, text, RFID tags and two category
 * flags.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetUnits : RequestBase() {

    /**
     * Because this is an inner class, an RFID can only be created through a RequestGetUnits
     * instance.
     */
    inner class RFID(@SerializedName("ID") val id: String)

    @SerializedName("LocationId") var locationId: String? = null
    @SerializedName("Filter") var filter: String? = null
    @SerializedName("RFIDs") var rfids: MutableList<RFID>? = null
    /**
     * Both category flags start as true and are sent unless the caller changes them.
     */
    @SerializedName("FixedAsstes") var isFixedAssets = true
    @SerializedName("DisposableItems") var isDisposableItem = true

    override val apiUrl: String get() = "Modules/dgsFixedAssets.svc/get_units"

    /**
     * A non-null tag replaces any existing list with a single-element list, so setTag("A1") gives
     * rfids = [RFID("A1")]. A null tag leaves rfids unchanged.
     */
    fun setTag(tag: String?) {
        if (tag != null) {
            rfids = mutableListOf(RFID(tag))
        }
    }
}
