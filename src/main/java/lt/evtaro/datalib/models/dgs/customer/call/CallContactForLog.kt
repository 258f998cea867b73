/*
 * A contact record for call logs, extended with the customer it belongs to.
 */
package lt.evtaro.datalib.models.dgs.customer.call

import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

class CallContactForLog : ContactSync() {
    var customer: CustomerSync? = null
}
