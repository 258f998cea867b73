/*
 * Reply returning the identifier read from the EventId key, null if absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseRegisterEventSync : ResponseBase() {
    @SerializedName("EventId")
    val eventId: String? = null
}
