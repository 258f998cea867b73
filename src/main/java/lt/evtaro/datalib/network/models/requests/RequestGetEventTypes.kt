/*
 * Event type list request from the CRM service, with no fields of its own.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetEventTypes : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCRM.svc/get_event_types"

}
