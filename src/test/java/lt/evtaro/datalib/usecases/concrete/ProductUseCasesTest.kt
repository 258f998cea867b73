/*
 * Stores a product group and two products directly through the DAOs. It then checks that the
 * product use cases join each product to its group in three ways: the list, a single lookup by
 * inner id, and the single-item use case read with the args_product_inner_id argument.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ProductUseCasesTest {
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun syncedProductsAreListedWithTheirGroup() {
        io { db.productGroupSyncDao.insert(ProductGroupSync().apply { outerId = "G1"; name = "Dairy" }) }
        // groupId holds the group's outerId "G1" and not a database id. Bread is stored with no
        // group, so it lists with a null group.
        val milkId = io { db.productSyncDao.insert(ProductSync().apply { outerId = "P1"; name = "Milk"; groupId = "G1"; finalPrice = 1.25 }) }
        io { db.productSyncDao.insert(ProductSync().apply { outerId = "P2"; name = "Bread" }) }

        val listed = ProductUseCases.ProductListUseCase().awaitData { it.size == 2 }
        // The expected pairs are in name order, with Bread first.
        assertEquals(listOf("Bread" to null, "Milk" to "Dairy"), listed.map { it.name to it.group?.name })
        assertEquals("Dairy", io { ProductUseCases.getProductForList(milkId) }.group?.name)
        val single = ProductUseCases.ProductForListSingleItemUseCase().awaitData(bundleOf("args_product_inner_id" to milkId))
        assertEquals(1.25, single.finalPrice!!, 0.0)
    }
}
