/*
 * Fetches one partner by the value in filter. FilterObject is a val fixed to FilterType.ID.type,
 * so every lookup uses that filter type.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.usecases.pks.FilterType

class RequestGetPartner : RequestBase() {

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("FilterObject")
    val filterType: String = FilterType.ID.type

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_partner"
    }
}
