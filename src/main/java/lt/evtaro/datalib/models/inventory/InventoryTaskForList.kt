/*
 * Adds an optional InventoryWarehouse object to a task; InventoryTaskFull builds on this.
 */
package lt.evtaro.datalib.models.inventory

open class InventoryTaskForList : InventoryTask() {
    var warehouse: InventoryWarehouse? = null
}
