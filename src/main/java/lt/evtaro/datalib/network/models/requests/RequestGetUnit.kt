package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Describes a request for one unit by its required id.
 */
class RequestGetUnit(@SerializedName("UnitId") val unitId: String) : RequestBase() {

    override val apiUrl: String get() = "Modules/dgsFixedAssets.svc/get_unit"

}
