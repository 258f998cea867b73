/*
 * Stock row with nullable product and task inner ids and quantity; extended for list views.
 */
package lt.evtaro.datalib.models.inventory

open class InventoryStock {
    var id: Long = 0
    var productInnerId: Long? = null
    var taskInnerId: Long? = null
    var quantity: Double? = null
}
