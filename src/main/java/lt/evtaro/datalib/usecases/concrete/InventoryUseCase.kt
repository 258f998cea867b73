/*
 * Groups the inventory use cases for tasks, warehouses, products and stock. Each nested class
 * binds a DgsRepository to a selector taken from a DAO on the shared DgsDatabase, so reads go
 * through the repository. The companion functions instead write straight to those DAOs and need no
 * use case instance. Product import parses a CSV from a Uri and inserts the result. Stock entry
 * first looks up an existing row for the task and product pair, so repeated entries update one row
 * instead of adding new ones.
 */
package lt.evtaro.datalib.usecases.concrete

import android.net.Uri

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.inventory.InventoryProduct
import lt.evtaro.datalib.models.inventory.InventoryStock
import lt.evtaro.datalib.models.inventory.InventoryStockForList
import lt.evtaro.datalib.models.inventory.InventoryTask
import lt.evtaro.datalib.models.inventory.InventoryTaskForList
import lt.evtaro.datalib.models.inventory.InventoryWarehouse
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase
import lt.evtaro.datalib.utils.csv.CSV

object InventoryUseCase {

    class InventoryTaskListUseCase : ListUseCase<InventoryTaskForList>() {
        override val repository =
            DgsRepository(DgsDatabase.database.inventoryTaskDao.taskListSelector)

        companion object {
            // Inserts the task directly through the DAO, bypassing the list repository.
            suspend fun addTask(task: InventoryTask) {
                DgsDatabase.database.inventoryTaskDao.insert(task)
            }
        }
    }

    class InventoryWarehouseListUseCase : ModelBaseListUseCase<InventoryWarehouse>() {
        override val repository =
            DgsRepository(DgsDatabase.database.inventoryWarehouseDao.warehouseListSelector)

        companion object {
            suspend fun addWarehouse(warehouse: InventoryWarehouse) {
                DgsDatabase.database.inventoryWarehouseDao.insert(warehouse)
            }
        }
    }

    class InventoryProductListUseCase : ModelBaseListUseCase<InventoryProduct>() {
        override val repository =
            DgsRepository(DgsDatabase.database.inventoryProductDao.productListSelector)

        companion object {
            // The whole CSV is parsed before anything is written, so a failure while reading
            // leaves the table untouched, and the parsed products go to the DAO in a single insert
            // call.
            suspend fun importProducts(uri: Uri) {
                val products = CSV.readInventoryProducts(uri)
                DgsDatabase.database.inventoryProductDao.insert(products)
            }
        }
    }

    class InventoryProductUseCase : ItemUseCase<InventoryProduct>() {
        override val repository =
            DgsRepository(DgsDatabase.database.inventoryProductDao.productSelector)
    }

    class InventoryStockListUseCase : ListUseCase<InventoryStockForList>() {
        override val repository =
            DgsRepository(DgsDatabase.database.inventoryStockDao.stockListSelector)

        companion object {
            // Returns null when no stock row exists for the pair; addStock passes a task id as
            // orderInnerId.
            suspend fun getOrderedItem(orderInnerId: Long, productInnerId: Long): InventoryStock? {
                return DgsDatabase.database.inventoryStockDao.selectAddedStockItem(
                    orderInnerId, productInnerId
                )
            }

            suspend fun addStock(
                taskInnerId: Long, productInnerId: Long, quantity: Double
            ) {
                // An existing row is reused so it keeps its identity; otherwise a fresh
                // InventoryStock carries both ids.
                val item = (getOrderedItem(taskInnerId, productInnerId)
                    ?: InventoryStock().also {
                        it.taskInnerId = taskInnerId
                        it.productInnerId = productInnerId
                    }).apply {
                    // The quantity replaces the stored value rather than adding to it: a row
                    // holding 3.0 updated with 2.0 ends at 2.0.
                    this.quantity = quantity
                }
                DgsDatabase.database.inventoryStockDao.addStockItem(item)
            }
        }
    }

}
