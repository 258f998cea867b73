/*
 * Adds a nullable warehouse inner id to ModelBase; open so the list and full variants can extend
 * it.
 */
package lt.evtaro.datalib.models.inventory

import lt.evtaro.datalib.models.dgs.ModelBase

open class InventoryTask : ModelBase() {
    var warehouseInnerId: Long? = null
}
