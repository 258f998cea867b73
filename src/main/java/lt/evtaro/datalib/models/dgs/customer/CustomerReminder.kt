/*
 * None of the fields has a serialized name; completed starts as false, and date, customerInnerId
 * and note stay null until set.
 */
package lt.evtaro.datalib.models.dgs.customer

import lt.evtaro.datalib.models.dgs.ModelBase

/**
 * A local reminder about a customer (table CustomerReminder).
 */
open class CustomerReminder : ModelBase() {

    var date: String? = null

    var customerInnerId: Long? = null

    var completed: Boolean = false

    var note: String? = null

}
