/*
 * Extends InventoryStock with an optional InventoryProduct object beside its productInnerId.
 */
package lt.evtaro.datalib.models.inventory

class InventoryStockForList : InventoryStock() {
    var product: InventoryProduct? = null
}
