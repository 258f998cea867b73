/*
 * Request body for end_call. It has no constructor arguments, so the caller sets CallId, CallEnd,
 * Result and the contact and customer ids on the nullable vars after creating it.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestEndCall : RequestBase() {

    @SerializedName("CallEnd")
    var callEnd: String? = null
    @SerializedName("CallId")
    var callId: String? = null
    @SerializedName("ContactId")
    var contactId: String? = null
    @SerializedName("CustomerId")
    var customerId: String? = null
    @SerializedName("Result")
    var result: Int? = null

    override val apiUrl: String get() {
        return "Modules/dgsCustomers.svc/end_call"
    }

}
