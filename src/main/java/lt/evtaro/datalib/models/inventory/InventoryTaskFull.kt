/*
 * Deepest task variant: the warehouse from its parent plus an optional list of InventoryStock
 * entries.
 */
package lt.evtaro.datalib.models.inventory

class InventoryTaskFull : InventoryTaskForList() {
    var stocks: List<InventoryStock>? = null
}
