/*
 * Response model holding the CallId of a registered call, exposed only through getCallId and null
 * if absent.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseRegisterCall : ResponseBase() {

    @SerializedName("CallId")
    private val callId: String? = null

    fun getCallId(): String? {
        return callId
    }

}
