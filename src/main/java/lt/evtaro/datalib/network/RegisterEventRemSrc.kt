/*
 * Registers an event with the DGS API and returns the new eventId. The EventForList parcelable
 * stored under "arg_event" is copied field by field onto a RequestRegisterEventSync.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.event.EventForList
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestRegisterEventSync
import lt.evtaro.datalib.network.models.responses.ResponseRegisterEventSync

class RegisterEventRemSrc: RemSrc<String>() {
    override val requiredParams: Array<String> = arrayOf("arg_event")
    override val apiCaller: suspend (params: Bundle?) -> String? =
        { params: Bundle? ->
            val event = params?.getParcelable<EventForList>("arg_event")!!
            DgsApi.callApi<ResponseRegisterEventSync>(
                RequestRegisterEventSync(
                    customerId = event.customer?.outerId,
                    customerContactId = event.contact?.outerId,
                    eventTypeId = event.eventType?.outerId,
                    name = event.name,
                    description = event.note,
                    startTime = event.startDate,
                    endTime = event.endDate
                ),
                throwApiException = true
            ).eventId
        }
}
