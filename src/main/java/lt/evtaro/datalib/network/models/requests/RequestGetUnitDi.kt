/*
 * Describes a unit lookup request with an optional unit id and an optional filter.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetUnitDi : RequestBase() {

    /**
     * Both fields start as null and are set after construction.
     */
    @SerializedName("UnitId")
    var unitId: String? = null
    @SerializedName("Filter")
    var filter: String? = null

    public override val apiUrl: String get() { return "Modules/dgsFixedAssets.svc/get_di_unit" }
}
