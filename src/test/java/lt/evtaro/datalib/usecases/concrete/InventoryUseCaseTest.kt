/*
 * Exercises the inventory use cases in order on a cleared database. A warehouse is added, then a
 * task is added for it, products are imported from a CSV file, stock is counted for the task, and
 * the task is exported back to CSV. Every write runs inside io, and every read waits with
 * awaitData until its predicate holds. Each step reuses an id or a row that an earlier read
 * returned, so the steps cannot be reordered.
 */
package lt.evtaro.datalib.usecases.concrete

import android.net.Uri
import androidx.core.os.bundleOf
import java.io.File
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.inventory.InventoryTask
import lt.evtaro.datalib.models.inventory.InventoryWarehouse
import lt.evtaro.datalib.utils.csv.InventoryTaskCSVExporter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class InventoryUseCaseTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun stockIsCountedForImportedProductsAndExported() {
        io { InventoryUseCase.InventoryWarehouseListUseCase.addWarehouse(InventoryWarehouse().apply { name = "Main" }) }
        // single() fails unless exactly one warehouse exists, which holds only because setUp
        // cleared the databases before this add.
        val warehouse = InventoryUseCase.InventoryWarehouseListUseCase().awaitData { it.isNotEmpty() }.single()
        // The task points at the warehouse by its innerId, and the task's warehouse is expected to
        // resolve to that same warehouse by name.
        io { InventoryUseCase.InventoryTaskListUseCase.addTask(InventoryTask().apply { name = "Count"; warehouseInnerId = warehouse.innerId }) }
        val task = InventoryUseCase.InventoryTaskListUseCase().awaitData { it.isNotEmpty() }.single()
        assertEquals("Main", task.warehouse?.name)

        // The file holds two rows of three comma separated fields. The list is expected in name
        // order, so Bread comes before Milk even though Milk is written first.
        val csv = File(ApplicationBase.appContext.cacheDir, "products.csv").apply { writeText("1,Milk,M1\n2,Bread,B2\n") }
        io { InventoryUseCase.InventoryProductListUseCase.importProducts(Uri.fromFile(csv)) }
        assertEquals(listOf("Bread", "Milk"), InventoryUseCase.InventoryProductListUseCase().awaitData { it.size == 2 }.map { it.name })

        // Counting product 1 as 3.0 and then 5.0 must leave one stock row of 5.0 and not 8.0, so a
        // later count for the same product replaces the earlier one.
        io { InventoryUseCase.InventoryStockListUseCase.addStock(task.innerId, 1, 3.0) }
        io { InventoryUseCase.InventoryStockListUseCase.addStock(task.innerId, 1, 5.0) }
        val stock = InventoryUseCase.InventoryStockListUseCase()
            .awaitData(bundleOf("arg_inventory_inner_id" to task.innerId)) { it.singleOrNull()?.quantity == 5.0 }.single()
        assertEquals("Milk", stock.product?.name)

        val exported = io { InventoryTaskCSVExporter().export(task.innerId) }
        // The export is expected to hold one line that joins the warehouse name, the product name
        // and the quantity with ", ".
        assertEquals("Main, Milk, 5.0", exported.readText().trim())
    }
}
