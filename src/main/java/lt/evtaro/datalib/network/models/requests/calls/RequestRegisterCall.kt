/*
 * Request body for register_call that reports a whole call at once. It joins the start fields of
 * RequestInitCall with the end fields of RequestEndCall, and all eight are nullable vars set by
 * the caller.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestRegisterCall : RequestBase() {

    @SerializedName("CallEnd")
    var callEnd: String? = null
    @SerializedName("CallStart")
    var callStart: String? = null
    @SerializedName("CallerNo")
    var callerNo: String? = null
    @SerializedName("ContactId")
    var contactId: String? = null
    @SerializedName("CustomerId")
    var customerId: String? = null
    @SerializedName("Direction")
    var direction: Int? = null
    @SerializedName("Result")
    var result: Int? = null
    /**
     * Unlike RequestInitCall, this defaults to null instead of "1".
     */
    @SerializedName("TelNumberId")
    var telNumberId: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsCustomers.svc/register_call"
    }

}
