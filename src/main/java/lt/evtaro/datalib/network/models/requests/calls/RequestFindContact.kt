/*
 * Request body for find_contact. It carries one phone filter, FilterTel, which stays null until
 * the caller sets it.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestFindContact : RequestBase() {

    @SerializedName("FilterTel")
    var filterTel: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsCustomers.svc/find_contact"
    }

}
