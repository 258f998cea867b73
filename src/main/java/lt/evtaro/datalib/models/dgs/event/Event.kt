/*
 * Holds an event's start and end date strings, inner ids linking a customer, contact and event
 * type, a GPS value and a note, on top of ModelBase.
 */
package lt.evtaro.datalib.models.dgs.event

import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.customer.sync.GpsSync

open class Event : ModelBase() {
    var startDate: String? = null
    var endDate: String? = null
    var customerInnerId: Long? = null
    var customerContactInnerId: Long? = null
    var eventTypeInnerId: Long? = null
    var gps: GpsSync? = null
    var note: String? = null
}
