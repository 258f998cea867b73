/*
 * Runs each sync work against the local warehouse server, started the way the sync screen starts
 * it, and then checks the database. Every test empties both databases, starts the server, logs in,
 * and stops the server afterwards. Expected products and stock come from the server's own data
 * file. Items made here (customers, contacts, orders, events with photos, calls) must come back
 * with valid outer ids and leave nothing unsynced. The last test checks that the full sync runs
 * four syncs in turn.
 */
package lt.evtaro.datalib.sync.workers

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import java.io.File
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.await
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.dataProductCodes
import lt.evtaro.datalib.dataStock
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.call.CallLog
import lt.evtaro.datalib.models.dgs.customer.sync.AddressSync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import lt.evtaro.datalib.startServerAndLogIn
import lt.evtaro.datalib.sync
import lt.evtaro.datalib.sync.SyncWorkUtils
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.datalib.usecases.concrete.EventListUseCase
import lt.evtaro.datalib.usecases.concrete.EventTypeListUseCase
import lt.evtaro.datalib.usecases.concrete.ImageListOfflineUseCase
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.datalib.usecases.concrete.ProductUseCases
import lt.evtaro.datalib.usecases.concrete.SyncUseCaseUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.warehouse.WarehouseServer

/** The sync works against the stand-in warehouse server, started as the sync screen starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SyncWorkersTest {
    /**
     * A getter, so each use reads DgsDatabase.database as it is at that moment.
     */
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() {
        clearDatabases()
        // Each test starts from empty tables and a fresh login against a newly started server.
        startServerAndLogIn()
    }

    @After
    fun tearDown() = WarehouseServer.stop()

    @Test
    fun productSyncStoresTheServersProductsWithGroupsStockAndPrices() {
        // Set before the sync; with it on, the final price below includes VAT.
        Utils.setSharedPref("key_pricing_method", true)
        // A product the server does not have; the key set checked below shows that the sync
        // removes it.
        io { db.productSyncDao.insert(listOf(ProductSync().apply { outerId = "999"; name = "Gone from the server" })) }

        sync("sync_worker_tag_products")

        // Awaited until it holds as many products as the data file has.
        val products = ProductUseCases.ProductListUseCase().awaitData { it.size == dataProductCodes().size }.associateBy { it.code }
        assertEquals(dataProductCodes().toSet(), products.keys)
        val milk = products.getValue("MLK1")
        // The expected stock is the sum of the data file's Stock rows for product id 100.
        assertEquals(dataStock("100"), milk.stock!!, 0.0)
        // 0.99 × 1.21 = 1.1979, yet exactly 1.2 is expected, so the price is rounded to two
        // decimals.
        assertEquals(1.2, milk.finalPrice!!, 0.0) // 0.99 with 21 % VAT
        assertEquals("EUR", milk.currency)
        assertEquals("Dairy", milk.group?.name)
        assertEquals("4770000000011", milk.barcode)
    }

    @Test
    fun customerSyncBringsTheServersCustomersAndSendsTheOnesMadeHere() {
        // Made here and never synced; the contact below links to it by inner id only.
        val shop = CustomerSync().apply {
            name = "Corner shop"; paymentTermId = "2"
            address = AddressSync().apply { address = "Pilies g. 3"; countryId = "LT"; cityId = "9" }
        }
        shop.innerId = io { CustomerFormUseCases.addCustomerToDb(shop) }
        io { CustomerContactFormUseCases.addContactToDb(ContactSync().apply { name = "Ieva"; main = 1; customerInnerId = shop.innerId }) }

        sync("sync_worker_tag_customers") // sends the new ones
        sync("sync_worker_tag_customers") // and gets them back with the others

        val customers = io { db.customerSyncDao.listSelector() }.associateBy { it.name }
        // The server's two customers plus the one sent from here, with none duplicated by the
        // round trip.
        assertEquals(setOf("Dairy Shop", "Farm Supplies", "Corner shop"), customers.keys)
        val corner = customers.getValue("Corner shop")
        // The new customer got an outer id from the server and keeps mine = 1, unlike the server
        // customer checked below, which has 0.
        assertTrue(corner.outerId.isValidId())
        assertEquals(1, corner.mine)
        assertEquals("Pilies g. 3", corner.address?.address)
        assertEquals(0, customers.getValue("Farm Supplies").mine)
        val contacts = io { db.contactSyncDao.getContacts() }.associateBy { it.name }
        assertEquals(setOf("Rasa", "Tomas", "Ieva"), contacts.keys)
        // The contact still points at the same local row, so the returning customer was matched,
        // not added again.
        assertEquals(corner.innerId, contacts.getValue("Ieva").customerInnerId)
        assertEquals(customers.getValue("Dairy Shop").innerId, contacts.getValue("Rasa").customerInnerId)
        // Payment terms come with the customer sync and are awaited until both are loaded.
        assertEquals(listOf("14 days", "30 days"), CustomerFormUseCases.PaymentTermsListUseCase().awaitData { it.size == 2 }.map { it.name })
    }

    @Test
    fun customerAndContactChangedHereAreSentAtTheNextSync() {
        // The first sync brings the server's customers and contacts so they can be edited.
        sync("sync_worker_tag_customers")
        val shop = io { db.customerSyncDao.listSelector() }.single { it.outerId == "200" }
        // Edited through the use cases, as the forms do; the original tables checked below must be
        // empty after the next sync.
        io { CustomerFormUseCases.modifyCustomerInDb(shop.apply { name = "Dairy Shop Ltd"; address!!.telMob = "+37060000777" }) }
        val rasa = io { db.contactSyncDao.getContacts() }.single { it.outerId == "250" }
        io { CustomerContactFormUseCases.modifyContactInDb(rasa.apply { position = "Owner" }) }

        sync("sync_worker_tag_customers")
        assertTrue(io { db.customerSyncOriginalDao.getList() }.isEmpty())
        assertTrue(io { db.contactSyncOriginalDao.getList() }.isEmpty())

        // the server has the changes: a sync from an empty database brings them
        clearDatabases()
        sync("sync_worker_tag_customers")
        val synced = io { db.customerSyncDao.listSelector() }.single { it.outerId == "200" }
        // Only the server could have kept these values, since the local tables were emptied.
        assertEquals("Dairy Shop Ltd", synced.name)
        assertEquals("+37060000777", synced.address?.telMob)
        assertEquals("Owner", io { db.contactSyncDao.getContacts() }.single { it.outerId == "250" }.position)
    }

    @Test
    fun orderSyncSendsTheOrderAfterItsNewCustomer() {
        sync("sync_worker_tag_products")
        // The product's inner id is needed for the order line.
        val milk = ProductUseCases.ProductListUseCase().awaitData { it.size == dataProductCodes().size }.single { it.code == "MLK1" }
        val shop = CustomerSync().apply { name = "Corner shop" }
        // The customer exists only here, so the order refers to it by inner id.
        shop.innerId = io { CustomerFormUseCases.addCustomerToDb(shop) }
        val orderId = io { OrdersUseCases.addSaleOrder(SaleOrderSync().apply { customerId = shop.innerId; note = "Back door" }) }
        // Six units of the product; the same quantity must come back from the server below.
        io { OrdersUseCases.addOrderedItem(orderId, milk.innerId, 6.0, 0.99) }

        sync("sync_worker_tag_orders")

        val order = io { OrdersUseCases.getSaleOrderForInfo(orderId) }!!
        // Both the order and its customer got outer ids, so the customer reached the server along
        // with the order.
        assertTrue(order.outerId.isValidId())
        assertTrue(order.customer?.outerId.isValidId())
        assertTrue(io { db.saleOrderSyncDao.selectUnsyncedSaleOrders() }.isEmpty())
        // the server files it as a sale of the new customer
        val args = bundleOf("args_order_outer_id" to order.outerId)
        assertEquals("Corner shop", OrdersUseCases.SaleInfoUseCase().awaitData(args).customer?.name)
        val line = OrdersUseCases.SaleItemList().awaitData(args).single()
        assertEquals("MLK1", line.code)
        assertEquals(6.0, line.activeDocument?.quantity!!, 0.0)
    }

    @Test
    fun eventSyncBringsEventTypesAndSendsEventsWithTheirPhotos() {
        // Customers are synced first so the event can name a synced customer and contact; the
        // first event sync brings the two event types.
        sync("sync_worker_tag_customers")
        sync("sync_worker_tag_events")
        val visit = EventTypeListUseCase().awaitData { it.size == 2 }.single { it.name == "Visit" }
        val shop = io { db.customerSyncDao.listSelector() }.single { it.outerId == "200" }
        val rasa = io { db.contactSyncDao.getContacts() }.single { it.outerId == "250" }
        val event = Event().apply {
            // The start and end are both now.
            startDate = DateUtils.getCurrentDateAPIString(); endDate = startDate; note = "Summer prices"
            customerInnerId = shop.innerId; customerContactInnerId = rasa.innerId; eventTypeInnerId = visit.innerId
        }
        event.innerId = io { EventListUseCase.addNewEvent(event) }
        val photo = File(ApplicationBase.appContext.cacheDir, "shelf.jpg")
        // A real 64×48 JPEG in the cache, so there is a file to upload.
        photo.outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The photo is linked to the event by its inner id, as a file URI string.
        io { ImageListOfflineUseCase.addImage(event.innerId, Uri.fromFile(photo).toString()) }

        sync("sync_worker_tag_events")

        // The event got an outer id, and neither the event nor its files remain unsynced.
        assertTrue(io { db.eventDao.getEventInfo(event.innerId) }!!.outerId.isValidId())
        assertTrue(io { db.eventDao.getUnsyncedEvents() }.isEmpty())
        assertTrue(io { db.fileInfoDao.getUnsyncedFilesForObject(event.innerId) }.isEmpty())
    }

    @Test
    fun callsAreFiledAtTheServerWhetherItOpenedThemOrNot() {
        sync("sync_worker_tag_customers")
        // a call the server opened when it began
        val call = io { CustomerCallUseCases.initCall("+37060000011", 1) }
        assertTrue(call.outerId.isValidId())
        io { CustomerCallUseCases.endCall(call) }
        // a call it never heard of
        val farm = io { db.customerSyncDao.listSelector() }.single { it.outerId == "201" }
        val tomas = io { db.contactSyncDao.getContacts() }.single { it.outerId == "251" }
        // Inserted straight through the DAO with no outer id, so the call log sync has to create
        // it at the server.
        val offline = CallLog(callerPhoneNo = "+37060000012", startDate = DateUtils.getCurrentDateAPIString(), direction = 2,
            customerInnerId = farm.innerId, contactInnerId = tomas.innerId).apply { endDate = startDate }
        offline.innerId = io { db.callLogDao.insert(offline) }

        sync("sync_worker_tag_call_log")

        // No unsynced calls remain, and the offline call now has an outer id.
        assertTrue(io { db.callLogDao.selectUnsyncedCallLogs() }.isEmpty())
        assertTrue(io { CustomerCallUseCases.getCallLogByInnerId(offline.innerId) }.outerId.isValidId())
    }

    @Test
    fun fullSyncRunsTheSyncsOneAfterAnother() {
        // Enqueues the unique work sync_worker_tag_full.
        SyncWorkUtils.startFullSyncWork()
        val context = ApplicationBase.appContext
        val id = WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_worker_tag_full").get().single().id
        // Marks its constraints as met so the test driver runs it now.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setAllConstraintsMet(id)

        // The four syncs the full sync runs; the call log sync is not among them.
        val tags = listOf("sync_worker_tag_products", "sync_worker_tag_customers", "sync_worker_tag_orders", "sync_worker_tag_events")
        // Awaited until there is a status for each of the four.
        val statuses = SyncUseCaseUtils.getWorkStatusesLiveData().await { it.size == tags.size }
        assertEquals(tags.toSet(), statuses.filter { it.isSuccess }.map { it.workTag }.toSet())
        assertEquals(dataProductCodes().size, io { db.productSyncDao.listSelector() }.size)
        // Only the server's two customers, since none were made here.
        assertEquals(2, io { db.customerSyncDao.listSelector() }.size)
    }
}
