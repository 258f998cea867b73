/*
 * Starts the app's screens with Robolectric against WarehouseServer. Without stored licence
 * settings MainActivity starts LicenseActivity at once. With grantedLicence, a wrong password must
 * show a dialog and start nothing, and the right one starts MainActivity. That screen, built from
 * the login's intent, lists the open purchase task count from the server's data file, and a
 * scanned barcode then opens ProductInfoActivity showing the product's name.
 */
package lt.renbevan.pickerWHM

import lt.evtaro.loginlib.LicenseActivity
import lt.evtaro.loginlib.LoginActivity
import lt.renbevan.pickerWHM.AppTestSupport.enter
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.menu
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.startedBy
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.MainActivity
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stopServer() = stubs.warehouse.WarehouseServer.stop()

    @Test
    fun withoutLicenceTheLauncherOpensTheLicenceScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // grantedLicence is not called here, so no licence preferences exist; startedBy only
        // peeks, leaving the intent queued.
        assertEquals(LicenseActivity::class.java.name, startedBy(main)!!.component!!.className)
    }

    @Test
    fun loginThenMainMenuThenScannedProduct() {
        grantedLicence()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enter(login, "jonas", "wrong")
        // The login answer arrives on another thread, so the error dialog is polled for instead of
        // checked at once.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Null means the failed login started no activity.
        assertNull(startedBy(login))

        // Closed so the dialog check above does not match this dialog again later.
        ShadowDialog.getLatestDialog().dismiss()
        enter(login, "jonas", "pick123")
        val toMain = waitFor { startedBy(login) }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        // Building MainActivity with the intent the login started hands it what the system would,
        // extras included.
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val menu = menu(main)
        // The stand-in's open tasks are counted by kind.
        val categories = (0 until menu.childCount).map { texts(menu.getChildAt(it)) }
        // Read from the server's own data, so the expected count follows the data file instead of
        // a fixed number.
        val purchaseTasks = WarehouseServer.data()!!.getAsJsonObject("Tasks").getAsJsonArray("PurchaseTasks").size()
        // Each menu row gives its visible texts in order, so a category row is the title followed
        // by its count.
        assertTrue(listOf("Purchase tasks", "$purchaseTasks") in categories)

        scan("4770000000028")
        // open waits for the scan to start ProductInfoActivity and builds that screen from the
        // intent.
        val infoScreen = open(main, ProductInfoActivity::class.java)
        waitUntil { "Butter 200 g" in texts(infoScreen.window.decorView) }
    }
}
