/*
 * Drives the example activities through their menus, the way a user does, against WarehouseServer,
 * to reach library screens. salesExample and legacyExample start an example ready to use, and
 * navigate picks a menu entry. top, waitFor and waitUntil find the screen that is shown and poll
 * until a condition holds. Several tests first sync products or customers from the sync screen,
 * then check the database and the screens that read it. The server also keeps what the app sends,
 * so tests read sent documents and pack histories back from it.
 */
package lt.evtaro.examples

import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.customerlib.calls.CallLogListFragment
import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.customerlib.reminder.CustomerReminderListFragment
import lt.evtaro.customerlib.withText
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.dataProductCodes
import lt.evtaro.datalib.dataProductNames
import lt.evtaro.datalib.io
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.examples.ExampleSupport.legacyExample
import lt.evtaro.examples.ExampleSupport.navigate
import lt.evtaro.examples.ExampleSupport.salesExample
import lt.evtaro.examples.ExampleSupport.top
import lt.evtaro.imagelib.camera.CameraFragment
import lt.evtaro.imagelib.camera.ImagePreviewViewModel
import lt.evtaro.imagelib.lists.offline.ImageListOfflineFragment
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity
import lt.evtaro.legacycorelib.activities.RenbevanSettingsActivity
import lt.evtaro.legacycorelib.dialogs.system.RenbevanAboutDialog
import lt.evtaro.legacycorelib.dialogs.system.RenbevanProgressDialog
import lt.evtaro.legacycorelib.utils.RenbevanImageUtils
import lt.evtaro.loginlib.LicenseActivity
import lt.evtaro.maplib.LocationsMap
import lt.evtaro.mvslib.RenbevanMVSActionActivity
import lt.evtaro.mvslib.RenbevanMVSOrderDialog
import lt.evtaro.orderslib.SaleCollectFormFragment
import lt.evtaro.orderslib.order.nav.OrderListsNavFragment
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.various.AboutFragment
import lt.evtaro.presentationlib.fragments.various.SettingsFragment
import lt.evtaro.presentationlib.fragments.various.SyncFragment
import lt.evtaro.productlib.listapi.ProductListFromApiFragment
import lt.evtaro.productlib.listdb.ProductListFragment
import lt.renbevan.pickerWHM.AppTestSupport
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.screenTexts
import lt.renbevan.pickerWHM.AppTestSupport.startedBy
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

/** The library screens that only the examples open, reached through the examples' menus against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ExampleJobsTest {

    @After
    fun stopServer() = WarehouseServer.stop()

    /** Starts a sync on the sync screen as a user does: its button, then the kind of data. */
    private fun syncFromScreen(main: SalesExampleActivity, kind: Int) {
        navigate(main, "Sync")
        // Pressing btn_sync opens a choice of what to sync.
        top<SyncFragment>(main).requireView().findViewById<View>(R.id.btn_sync).performClick()
        // The choice is an AlertDialog list, so the test waits until one is showing.
        val choice = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // The position clicked is the kind. The waits after each call show that 0 syncs products,
        // 1 syncs customers and 2 sends sale orders.
        choice.listView.performItemClick(null, kind, 0)
    }

    @Test
    fun withoutLicenceTheSalesExampleOpensTheLicenceScreen() {
        // The activity is built without salesExample, so there is no licence. The test reads the
        // class of the activity it started, which must be the licence screen.
        val main = Robolectric.buildActivity(SalesExampleActivity::class.java).setup().get()
        assertEquals(LicenseActivity::class.java.name, startedBy(main)!!.component!!.className)
    }

    @Test
    fun syncOfProductsFillsTheDatabaseThatTheProductListShows() {
        val main = salesExample()
        syncFromScreen(main, 0)
        // Syncing is finished once the product table holds as many rows as dataProductCodes()
        // names.
        waitUntil { io { DgsDatabase.database.productSyncDao.listSelector() }.size == dataProductCodes().size }

        navigate(main, "Products")
        val list = top<ProductListFragment>(main)
        val first = dataProductNames().min() // the list is in name order
        waitUntil { list.view?.withText(first) != null }
    }

    @Test
    fun orderMadeHereIsSentBySyncAndListedAmongTheSalesFromTheServer() {
        val main = salesExample()
        syncFromScreen(main, 0)
        waitUntil { io { DgsDatabase.database.productSyncDao.listSelector() }.size == dataProductCodes().size }
        syncFromScreen(main, 1)
        // The customer sync brings two customers, and "200" is the one the server knows sales for.
        waitUntil { io { DgsDatabase.database.customerSyncDao.listSelector() }.size == 2 }
        val shop = io { DgsDatabase.database.customerSyncDao.listSelector() }.single { it.outerId == "200" }
        val milk = io { DgsDatabase.database.productSyncDao.listSelector() }.single { it.code == "MLK1" }
        // The order is made locally and is not yet sent, so sync kind 2 has something to send.
        val orderId = io { OrdersUseCases.addSaleOrder(lt.evtaro.datalib.models.dgs.orders.SaleOrderSync().apply { customerId = shop.innerId }) }
        io { OrdersUseCases.addOrderedItem(orderId, milk.innerId, 6.0, 0.99) }

        syncFromScreen(main, 2)
        // No unsynced orders left means the sync sent this one.
        waitUntil { io { DgsDatabase.database.saleOrderSyncDao.selectUnsyncedSaleOrders() }.isEmpty() }

        navigate(main, "Sale orders")
        val lists = top<OrderListsNavFragment>(main)
        // Switches the order lists to the sale list tab, which shows sales from the server.
        lists.requireView().findViewById<BottomNavigationView>(lt.evtaro.orderslib.R.id.bnv_nav_view).selectedItemId =
            lt.evtaro.orderslib.R.id.nav_sale_list
        // Only the sale sent now is within the list's last 360 days.
        waitUntil { lists.view?.withText("Dairy Shop") != null }
    }

    @Test
    fun productListFromTheServerShowsTheProductsInStock() {
        val main = salesExample()
        navigate(main, "Find product")
        val list = top<ProductListFromApiFragment>(main)
        // "Butter 200 g" is a product the server has in stock, so it shows once the list has
        // loaded from the server.
        waitUntil { list.view?.withText("Butter 200 g") != null }
    }

    @Test
    fun eachOtherEntryScreenOpensFromTheSalesMenu() {
        val main = salesExample()
        // Each pair is a menu title and the fragment class that must be on top after that entry is
        // picked.
        val screens = listOf(
            "Settings" to SettingsFragment::class.java, "About" to AboutFragment::class.java,
            "Customers" to CustomerListFragment::class.java, "Customer reminders" to CustomerReminderListFragment::class.java,
            "Call log" to CallLogListFragment::class.java, "To collect" to SaleCollectFormFragment::class.java,
            "Gallery" to ImageListOfflineFragment::class.java, "GPS" to LocationsMap::class.java)
        for ((title, screen) in screens) {
            navigate(main, title)
            // Waits until the last fragment is of the expected class. The assert then names the
            // menu title if that fragment is not added.
            val shown = waitFor { main.supportFragmentManager.fragments.lastOrNull()?.takeIf { screen.isInstance(it) } }
            assertTrue(title, shown.isAdded)
        }
    }

    @Test
    fun legacyMainReachesItsSettingsAboutAndLog() {
        val main = legacyExample()
        // The legacy menu titles come from string resources, not literals.
        navigate(main, main.getString(lt.evtaro.legacycorelib.R.string.title_settings))
        val settings = open(main, RenbevanSettingsActivity::class.java)
        // The settings screen is known to have loaded once it shows the MVS settings title.
        waitUntil { main.getString(lt.evtaro.legacycorelib.R.string.title_mvs_settings) in screenTexts(settings) }

        navigate(main, main.getString(lt.evtaro.legacycorelib.R.string.title_about))
        // The about entry opens a dialog, not an activity.
        assertTrue(ShadowDialog.getLatestDialog() is RenbevanAboutDialog)

        navigate(main, main.getString(lt.evtaro.legacycorelib.R.string.title_logs))
        open(main, RenbevanLogActivity::class.java)
    }

    @Test
    fun legacyStockTabsShowThePersonalStockFromTheServerAndThePickedProduct() {
        val main = legacyExample()
        navigate(main, main.getString(lt.evtaro.legacycorelib.R.string.title_stock))
        val stock = open(main, LegacyStockActivity::class.java)
        // Clicking the product row must move the pager to its second tab, which lists the product
        // that was picked.
        click({ stock.window.decorView }, "Cheese 1 kg")
        val pager = find(stock.window.decorView) { it is ViewPager } as ViewPager
        waitUntil { pager.currentItem == 1 }
        assertTrue("Cheese 1 kg" in texts(stock.supportFragmentManager.fragments.last().requireView()))
    }

    @Test
    fun saleCollectFormRegistersItsDocumentOnTheServer() {
        val main = salesExample()
        navigate(main, "To collect")
        val form = top<SaleCollectFormFragment>(main)
        form.requireView().findViewById<TextView>(R.id.input_value).text = "Collect after noon"
        // Confirming sends the note typed into input_value.
        form.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // Registered, the form closes; the document is on the server with its note.
        waitUntil { !form.isAdded }
        // The server is expected to hold exactly one such document.
        val document = WarehouseServer.list("SaleCollectDocuments").single().asJsonObject
        assertEquals("Collect after noon", document.get("Note").asString)
    }

    @Test
    fun legacyLoginHandsOnByItselfWithTheUsersAvatar() {
        // the example opens only once the login has handed on to the app's start action
        val main = legacyExample()
        // The avatar being available shows that the login has finished for the user.
        assertNotNull(RenbevanImageUtils.getAvatarBitmap(main))
    }

    /** A GS1 medicine pack code: product code, expiry, batch and serial. */
    private fun pack(serial: String) = "010501234567890017271130" + "10B2501" + '\u001d' + "21" + serial

    /** A showing dialog's text that holds this, once one shows. */
    private fun shownMessage(part: String) =
        waitFor { ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }.firstOrNull { part in it } }

    @Test
    fun packVerifiedFromTheLegacyExampleAndAnUnknownOneRefused() {
        val main = legacyExample()
        // The verify entry opens the MVS action activity, where the scans below are handled.
        click({ main.window.decorView }, main.getString(lt.evtaro.mvslib.R.string.title_mvs_verify))
        val verify = open(main, RenbevanMVSActionActivity::class.java)
        scan(pack("PK1001"))
        // A known serial shows the serial with its status Active.
        waitUntil { screenTexts(verify).containsAll(listOf("PK1001", "Active")) }
        scan(pack("PK9999"))
        // An unknown serial must bring up a dialog saying the pack is not found.
        shownMessage("Pack not found")
    }

    @Test
    fun orderFromTheLegacyExampleDecommissionsAPackWithItsDocumentNumber() {
        val main = legacyExample()
        click({ main.window.decorView }, main.getString(lt.evtaro.mvslib.R.string.order))
        // The order entry opens the order dialog, and the test waits until it is showing.
        val order = waitFor { ShadowDialog.getShownDialogs().firstOrNull { it is RenbevanMVSOrderDialog && it.isShowing } }
        // the branches come from the server (the one branch is chosen); no error shows over the dialog
        waitUntil { ShadowDialog.getShownDialogs().none { it is RenbevanProgressDialog && it.isShowing } }
        // The order dialog is still the last one showing, so no other dialog opened over it.
        assertEquals(order, ShadowDialog.getShownDialogs().last { it.isShowing })
        (find(order.window!!.decorView) { it is EditText } as EditText).setText("PO-77")
        // the note goes whole, though it holds a query's "&" and spaces
        (find(order.window!!.decorView) { it is EditText && it.text.isEmpty() } as EditText).setText("Paid & packed")
        // The date picker is a list, and its first item, clicked next, is today.
        click({ order.window!!.decorView }, main.getString(lt.evtaro.mvslib.R.string.title_date))
        (AppTestSupport.dialog() as AlertDialog).listView.performItemClick(null, 0, 0) // today
        // Confirming the order opens the action activity, where the scan below decommissions the
        // pack.
        click({ order.window!!.decorView }, main.getString(lt.evtaro.mvslib.R.string.btn_confirm))
        val action = open(main, RenbevanMVSActionActivity::class.java)
        scan(pack("PK1002"))
        waitUntil { "Supplied" in screenTexts(action) }
        // The pack is found on the server by its serial number.
        val pack = WarehouseServer.list("Packs").map { it.asJsonObject }.first { it.get("serialNumber").asString == "PK1002" }
        // The first history entry must carry the document number and the note exactly as typed.
        assertEquals(listOf("PO-77", "Paid & packed"), listOf("doc_no", "note").map { pack.getAsJsonArray("_History")[0].asJsonObject.get(it).asString })
    }

    @Test
    fun cameraOpensFromTheGallery() {
        val main = salesExample()
        navigate(main, "Gallery")
        // The gallery's fab_action opens the camera screen.
        waitFor { top<ImageListOfflineFragment>(main).view }.findViewById<View>(R.id.fab_action).performClick()
        val camera = waitFor { top<CameraFragment>(main).view }
        // There is no camera device here: a capture says so.
        camera.findViewById<View>(lt.evtaro.imagelib.R.id.ib_capture).performClick()
        // The capture fails, and its error text is shown on screen.
        waitUntil { texts(camera.rootView).any { it.startsWith("Not bound to a valid Camera") } }
    }

    @Test
    fun galleryShowsTheFirstCustomersImagesAndAPhotoTakenIsSavedUnderIt() {
        val main = salesExample()
        syncFromScreen(main, 1)
        waitUntil { io { DgsDatabase.database.customerSyncDao.listSelector() }.size == 2 }
        // The gallery works with the first customer listed, so the new photo is saved for that
        // customer.
        val customer = io { DgsDatabase.database.customerSyncDao.listSelector() }.first()

        navigate(main, "Gallery")
        val gallery = waitFor { top<ImageListOfflineFragment>(main).view }
        gallery.findViewById<View>(R.id.fab_action).performClick()
        val camera = top<CameraFragment>(main)
        val cameraView = waitFor { camera.view }
        // No camera device here: the picture is the file the camera saves, put where its capture callback puts it.
        val photo = FileUtils.getImageFile().apply { writeBytes(byteArrayOf(1)) }
        // The ViewModel is scoped to the camera fragment, so this is the same preview state the
        // camera screen reads when confirming.
        ViewModelProvider(camera)[ImagePreviewViewModel::class.java].imageUriString.value = Uri.fromFile(photo).toString()
        cameraView.findViewById<View>(lt.evtaro.imagelib.R.id.ib_confirm).performClick()

        // The gallery shows one image, the new photo.
        waitUntil { gallery.findViewById<RecyclerView>(R.id.rv_items).adapter?.itemCount == 1 }
        // The photo is stored as an unsynced file for the customer's inner id, and it keeps the
        // photo's uri.
        val saved = io { DgsDatabase.database.fileInfoDao.getUnsyncedFilesForObject(customer.innerId) }.single()
        assertEquals(Uri.fromFile(photo).toString(), saved.uriString)
    }
}
