package lt.renbevan.pickerWHM.utils

import lt.renbevan.pickerWHM.models.tasks.SalePickTask

object KotlinUtils {
    // Sort task items by lot validity date (nulls first), then by lot id
    fun sortSalePickItems(items: List<SalePickTask.SalePickItem>): List<SalePickTask.SalePickItem> {
        // compareBy puts nulls first for both keys, and sortedWith is stable, so items with equal
        // dates and ids keep their input order.
        return items.sortedWith(compareBy({ it.getWhlProductLot()?.getValidTill() }, {
            it.getLotData()?.getId()
        }))
    }
}
