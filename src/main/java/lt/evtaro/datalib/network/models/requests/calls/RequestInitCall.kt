/*
 * Request body for init_call. The caller sets the start time, caller number and direction after
 * construction.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestInitCall : RequestBase() {

    @SerializedName("CallStart")
    var callStart: String? = null
    @SerializedName("CallerNo")
    var callerNo: String? = null
    @SerializedName("Direction")
    var direction: Int? = null
    /**
     * Defaults to "1" rather than null, so it has a value even when the caller never sets it.
     */
    @SerializedName("TelNumberId")
    var telNumberId: String? = "1"

    override val apiUrl: String get() {
        return "Modules/dgsCustomers.svc/init_call"
    }

}
