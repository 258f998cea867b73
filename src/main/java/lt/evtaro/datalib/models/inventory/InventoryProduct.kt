/*
 * Inventory product type that adds no members to ModelBase.
 */
package lt.evtaro.datalib.models.inventory

import lt.evtaro.datalib.models.dgs.ModelBase

class InventoryProduct : ModelBase() {

}
