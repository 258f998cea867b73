/*
 * Takes one sale order through its whole life on a cleared database. A customer and a product are
 * stored, an order for the customer is added and marked active, and items are added. The order is
 * then listed, read back and found among the unsynced orders. Finally it is deleted together with
 * its items and its active mark. The ids returned by the inserts feed every later call, and the
 * bundle key is the argument name the order use cases read.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrdersUseCasesTest {
    /**
     * This is a getter and not a stored value, so each access reads DgsDatabase.database at that
     * moment, after setUp has cleared it.
     */
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun activeSaleOrderGetsItemsIsListedAndDeleted() {
        val shopId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop" }) }
        val milkId = io { db.productSyncDao.insert(ProductSync().apply { outerId = "P1"; name = "Milk" }) }
        val orderId = io { OrdersUseCases.addSaleOrder(SaleOrderSync().apply { customerId = shopId }) }
        // The order is marked active before the check that getActiveSaleOrderId returns its id.
        io { OrdersUseCases.addActiveOrderInfo(orderId) }
        assertEquals(orderId, io { OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId() })

        io { OrdersUseCases.addOrderedItem(orderId, milkId, 2.0, 1.25) }
        // A second add of the same product with 4.0 must leave a single item of quantity 4.0. Its
        // orderedPrice is expected to be 5.0, which is 4.0 times the unit price of 1.25.
        io { OrdersUseCases.addOrderedItem(orderId, milkId, 4.0, 1.25) }
        val orderArgs = bundleOf("args_order_inner_id" to orderId)
        val item = OrdersUseCases.SaleOrderItemUseCase().awaitData(orderArgs) { it.singleOrNull()?.quantity == 4.0 }.single()
        assertEquals("Milk", item.product?.name)
        assertEquals(5.0, item.orderedPrice, 0.0)

        val order = OrdersUseCases.SaleOrderListUseCase().awaitData { it.isNotEmpty() }.single()
        // The listed order takes its name from its customer.
        assertEquals("Corner shop", order.name)
        assertEquals("Corner shop", OrdersUseCases.SaleOrderInfoUseCase().awaitData(orderArgs).customer?.name)
        // not yet sent: the order sync worker picks it up
        assertEquals(listOf(orderId), io { db.saleOrderSyncDao.selectUnsyncedSaleOrders() }.map { it.innerId })

        // The active mark is removed before the order is deleted. Afterwards the list must be
        // empty, no items may remain for the old id, and there must be no active order id.
        io { OrdersUseCases.removeActiveOrderInfo() }
        io { OrdersUseCases.deleteSaleOrderAndItems(order) }
        OrdersUseCases.SaleOrderListUseCase().awaitData { it.isEmpty() }
        assertTrue(io { db.saleOrderItemDao.selectOrderedItems(orderId) }.isEmpty())
        assertEquals(null, io { OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId() })
    }
}
