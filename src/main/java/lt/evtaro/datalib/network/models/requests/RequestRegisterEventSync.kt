/*
 * Request that registers a CRM event for a customer and a contact: the event type, name,
 * description and start and end times are all nullable strings.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * StartTime and EndTime are plain strings, so the caller must format them the way the service
 * expects.
 */
class RequestRegisterEventSync
    (@SerializedName("CustomerId") val customerId: String?, @SerializedName("CustomerContactId") val customerContactId: String?, @SerializedName("EventTypeId") val eventTypeId: String?, @SerializedName("Name") val name: String?, @SerializedName("Description") val description: String?, @SerializedName("StartTime") val startTime: String?, @SerializedName("EndTime") val endTime: String?) : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsCRM.svc/register_event_sync"
}
