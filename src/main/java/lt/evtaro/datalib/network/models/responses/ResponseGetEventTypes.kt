/*
 * Response model with the EventTypes list of EventType entries, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.event.EventType

class ResponseGetEventTypes : ResponseBase() {

    @SerializedName("EventTypes")
    val eventTypes: List<EventType>? = null

}
