/*
 * Drives each kind of warehouse task from the main menu through its task screen, then checks the
 * outcome against the WarehouseServer's own answers. Every test first gets a granted licence and
 * logs in, which sets base. It then taps and scans through the UI, using the newest showing dialog
 * of a given class. Results are read back with call(), which posts JSON to the server under the
 * session token stored at login. Some checks read the activity's loaded task by reflection, and
 * the server is stopped after every test.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.idle
import lt.renbevan.pickerWHM.AppTestSupport.login
import lt.renbevan.pickerWHM.AppTestSupport.menu
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.screenTexts
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.task.AssemblyCollectTaskActivity
import lt.renbevan.pickerWHM.activities.task.AssemblyCollectTaskForLotsActivity
import lt.renbevan.pickerWHM.activities.task.DeliveryTaskActivity
import lt.renbevan.pickerWHM.activities.task.InventoryTaskActivity
import lt.renbevan.pickerWHM.activities.task.InventoryWhpTaskActivity
import lt.renbevan.pickerWHM.activities.task.ProductionTaskActivity
import lt.renbevan.pickerWHM.dialogs.PackageAssignDialog
import lt.renbevan.pickerWHM.dialogs.ProductQuantityDialog
import lt.renbevan.pickerWHM.dialogs.ProductionDialog
import lt.renbevan.pickerWHM.dialogs.TaskStatusChangeDialog
import lt.renbevan.pickerWHM.dialogs.WhpConfirmationDialog
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer
import java.net.HttpURLConnection
import java.net.URL

/** Inventory, inventory by place, production, delivery and assembly collect tasks, from the main menu. */
@RunWith(RobolectricTestRunner::class)
class TaskJobsTest {

    /**
     * Set by grantedLicence() in start() or in the test itself; call() builds every URL from it,
     * so it must be set before any server check.
     */
    private lateinit var base: String

    /**
     * Runs after each test, failed or not, so the next test starts a new server with fresh data.
     */
    @After
    fun stopServer() = WarehouseServer.stop()

    @Test
    fun inventoryCountedRefreshedAndFinished() {
        val main = start()
        openCategory(main, "Inventory tasks")
        click({ main.window.decorView }, "INV-1100")
        val screen = open(main, InventoryTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        // Finish appears only once the task has started, so this waits for the start to complete
        // on the screen.
        waitUntil { "Finish" in screenTexts(screen) }

        // A product not counted before goes as a new line; scanned again it adds to the same line.
        count("4770000000011", "100")
        // 100 and then 44 on the same product go into one line, so the server later reports 144
        // for it.
        count("4770000000011", "44")
        click({ screen.window.decorView }, "Refresh")
        count("4770000000028", "38")
        // QtyInv is read in the server's item order: the first product's merged line, then the
        // line added after the refresh.
        val items = call("Modules/dgsInventory.svc/get_inventory_items", "Id" to "1100").getJSONArray("Items")
        assertEquals(listOf(144.0, 38.0), (0 until items.length()).map { items.getJSONObject(it).getDouble("QtyInv") })

        finish(screen)
        // After finishing, the product's stock is summed over all places and must equal the 144
        // counted.
        assertEquals(144.0, stock("4770000000011").values.sum(), 0.001)
        assertEquals(mapOf("11" to 38.0), stock("4770000000028"))
        // A fresh login reloads the menu, and the category row's texts are its title followed by
        // the number of open tasks.
        assertEquals(listOf("Inventory tasks", "0"), category(login(), "Inventory tasks"))
    }

    @Test
    fun refusedCountIsShownAndNothingChanges() {
        val main = start()
        openCategory(main, "Inventory tasks")
        click({ main.window.decorView }, "INV-1100")
        val screen = open(main, InventoryTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        scan("4770000000011")
        val dialog = shown(ProductQuantityDialog::class.java)
        // A negative count must be refused before it is sent.
        dialog.findViewById<EditText>(R.id.et_quantity).setText("-3")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { shownTexts().any { it.contains("can't go below 0") } }
        // The dialog stays open after the refusal so that the count can be corrected.
        assertTrue(dialog.isShowing)
        val items = call("Modules/dgsInventory.svc/get_inventory_items", "Id" to "1100").getJSONArray("Items")
        // The server still holds the original zero for the first item, so no change reached it.
        assertEquals(0.0, items.getJSONObject(0).getDouble("QtyInv"), 0.0)
    }

    @Test
    fun placeCountedInInventoryByPlace() {
        val main = start()
        openCategory(main, "Inventory by warehouse place")
        click({ main.window.decorView }, "Rack A shelf 2")
        // Choosing a place brings up a message naming it, which must be confirmed before the task
        // screen opens.
        confirm("WHP0011")
        val screen = open(main, InventoryWhpTaskActivity::class.java)
        waitUntil { "Finish" in screenTexts(screen) }
        scan("4770000000011")
        quantity("20")
        // The product's name shows on the screen once the counted line is in the task.
        waitUntil { "Milk 1 l" in screenTexts(screen) }

        finish(screen)
        // The place holds what was counted there; butter, not counted, is gone from it.
        assertEquals(mapOf("10" to 120.0, "11" to 20.0), placeStock("4770000000011"))
        assertEquals(emptyMap<String, Double>(), placeStock("4770000000028"))
    }

    @Test
    fun scannedPlaceWithoutInventoryGetsANewOne() {
        val main = start()
        openCategory(main, "Inventory by warehouse place")
        // Scanning the place's barcode on the menu takes the place of tapping a listed one.
        scan("WHP0012")
        confirm("WHP0012")
        val screen = open(main, InventoryWhpTaskActivity::class.java)
        waitUntil { "D-01" in screenTexts(screen) }
        // LocalDate's toString gives the ISO yyyy-MM-dd form, which the screen is expected to show
        // for the inventory just made.
        assertTrue(screenTexts(screen).toString(), java.time.LocalDate.now().toString() in screenTexts(screen))   // the new inventory's date
        val tasks = call("Modules/dgsWarehouseLogistics.svc/get_active_tasks").getJSONArray("WhpInventoryTasks")
        // The active place inventories now include the one made for the scanned place, in this
        // server order.
        assertEquals(listOf("11", "12"), (0 until tasks.length()).map { tasks.getJSONObject(it).getString("WhpId") })
    }

    @Test
    fun productionMaterialsUsedProductsMadeAndFinished() {
        val main = start()
        openCategory(main, "Production tasks")
        click({ main.window.decorView }, "PR-1300")
        val screen = open(main, ProductionTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }

        // A place first, then a material in stock there; a decimal quantity is taken as it is.
        place("PAL0013")
        // Each material scan is preceded by a place scan, because the finished production dialog
        // reloads the task, and that clears the place.
        scan("4770000000035")
        production("2.5")
        place("WHP0010")
        scan("4770000000011")
        production("2")
        // More than is left of the material is refused, and nothing is taken.
        place("WHP0010")
        scan("4770000000011")
        // closes is false because the refused dialog stays open, and the refusal message is waited
        // for next.
        production("5", false)
        waitUntil { shownTexts().any { it.contains("Only 4 of this material is left to use") } }
        // Every open dialog is closed, so the next scan starts from a clean screen.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        // Place 10 shows 118 here, down from 120 by the 2 used, which confirms that the refused 5
        // took nothing.
        assertEquals(mapOf("10" to 118.0, "11" to 24.0), placeStock("4770000000011"))
        scan("4770000000011")
        // With 2 of the material used out of 6, exactly the 4 left are accepted, and place 10 ends
        // at 114.
        production("4")

        val order = call("Modules/dgsWarehouseLogistics.svc/get_production_task_info", "Id" to "1300").getJSONObject("Order")
        // The product's Qty_Out is read from the server before Finish.
        assertEquals(40.0, order.getJSONArray("ItemsProducts").getJSONObject(0).getDouble("Qty_Out"), 0.0)
        finish(screen)
        // Place 13 ends at 12.5, the 2.5 decimal use having been taken exactly.
        assertEquals(mapOf("13" to 12.5), placeStock("4770000000035"))
        assertEquals(mapOf("10" to 114.0, "11" to 24.0), placeStock("4770000000011"))
    }

    @Test
    fun productionInsertModeInsertsInTheScannedUnit() {
        val main = start()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_production_mode_key", "insert").commit()
        openCategory(main, "Production tasks")
        click({ main.window.decorView }, "PR-1300")
        val screen = open(main, ProductionTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        scan("4770000000028")
        quantity("3")
        // The insert adds a third material row to the two the task already held.
        waitUntil { materials().size == 3 }
        // Materials are listed as product Id and quantity, in the order the server returns them.
        assertEquals(listOf("100" to 6.0, "102" to 2.5, "101" to 3.0), materials())

        // A second scan of another unit (a box of 12) inserts in that unit.
        scan("14770000000018")
        quantity("2")
        waitUntil { materials().size == 4 }
        // 2 boxes of 12 go in as 24 of the product, in a new fourth row.
        assertEquals("100" to 24.0, materials()[3])
    }

    @Test
    fun productionMaterialModifiedAndDeleted() {
        val main = start()
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_production_mode_key", "insert").commit()
        openCategory(main, "Production tasks")
        click({ main.window.decorView }, "PR-1300")
        val screen = open(main, ProductionTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        // The page at index 2 of the task's ViewPager holds the materials list.
        page(screen, 2)
        // A tap on a material changes its quantity; a long press deletes it, once confirmed.
        var row = AppTestSupport.inList(screen.window.decorView, "Milk 1 l")
        // The text view found is inside its row, so the walk goes up to the first ancestor with a
        // click listener, which is the row.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        quantity("4")
        // The screen is checked for the name, "Total" and the new quantity as three texts in a
        // row, so the list shows the changed quantity.
        waitUntil { materials() == listOf("100" to 4.0, "102" to 2.5) && listOf("Milk 1 l", "Total", "4") in screenTexts(screen).windowed(3) }
        row = AppTestSupport.inList(screen.window.decorView, "Cheese 1 kg")
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        // Item 0 of the long press menu is the delete action.
        shown(androidx.appcompat.app.AlertDialog::class.java).listView.performItemClick(null, 0, 0) // Delete item
        // The delete goes to the server only after this second confirmation.
        AppTestSupport.confirmAlert()
        waitUntil { materials() == listOf("100" to 4.0) && "Cheese 1 kg" !in screenTexts(screen) }

        // Enter on the confirmation, its button focused, deletes once and closes it as the button does.
        row = AppTestSupport.inList(screen.window.decorView, "Milk 1 l")
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        val action = shown(androidx.appcompat.app.AlertDialog::class.java)
        action.listView.performItemClick(null, 0, 0)
        // The confirmation is a new AlertDialog, so this waits for one that is not the action
        // menu.
        val confirm = waitFor { latest(androidx.appcompat.app.AlertDialog::class.java)?.takeIf { it !== action } }
        // The button must be focusable in touch mode, or requestFocus would do nothing and the
        // Enter key would not reach it.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).apply { isFocusableInTouchMode = true; requestFocus() }
        // Enter is sent as a full down and up pair, as a hardware key would send it.
        confirm.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        confirm.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        idle()
        waitUntil { materials().isEmpty() && !confirm.isShowing }
        // The check below would be too early if the delete request were still running, so this
        // waits for its progress dialog to close first.
        waitUntil { ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing } }
        // latest() ignores progress dialogs, so any AlertDialog left showing here would be an
        // error from a second delete.
        assertEquals(null, latest(androidx.appcompat.app.AlertDialog::class.java))   // no error of a second delete
    }

    @Test
    fun deliveryPackedTypedAndCommitted() {
        val main = start()
        openCategory(main, "Delivery tasks")
        click({ main.window.decorView }, "DL-1400")
        val screen = open(main, DeliveryTaskActivity::class.java)
        val info = waitFor { screenTexts(screen).takeIf { "Departure:" in it } }
        // The value is read as the text that follows the "Departure:" label on the info page.
        assertEquals("2024-05-05", info[info.indexOf("Departure:") + 1])
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }

        // Choose the document, scan the package: the document goes into it; then the package type.
        val pack = packDocument(screen)
        pack.findViewById<View>(R.id.txt_package_type).performClick()
        idle()
        // The type list is the newest dialog, and it is read fresh each time the click helper
        // looks for "Carton".
        click({ latest(Dialog::class.java)!!.window!!.decorView }, "Carton")
        waitUntil { pack.findViewById<TextView>(R.id.txt_package_type).text.toString() == "Carton" }
        // Back closes the package dialog without going through its buttons.
        pack.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        page(screen, 0)
        click({ screen.window.decorView }, "Finish")
        // The status dialog counts packages that have no type, and Finish must see zero of them.
        waitUntil { "Packages without type: 0" in texts(shown(TaskStatusChangeDialog::class.java).window!!.decorView) }
        commit(screen)
        val tasks = call("Modules/dgsWarehouseLogistics.svc/get_active_tasks")
        // The finished delivery task is no longer among the server's active tasks.
        assertEquals(0, tasks.getJSONArray("DeliveryTasks").length())
    }

    @Test
    fun deliveryDocumentRemovedFromPackage() {
        val main = start()
        openCategory(main, "Delivery tasks")
        click({ main.window.decorView }, "DL-1400")
        val screen = open(main, DeliveryTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        val pack = packDocument(screen)
        // A tap on an assigned document, confirmed, takes it out of the package.
        click({ pack.window!!.decorView }, "Dairy Shop")
        AppTestSupport.confirmAlert()
        // The empty-list message shows once the package holds no documents.
        waitUntil { pack.findViewById<View>(R.id.msg_no_items).visibility == View.VISIBLE }
        assertTrue("Dairy Shop" !in texts(pack.window!!.decorView))
        val held = call("Modules/dgsWarehouseLogistics.svc/get_delivery_package_info", "DocumentId" to "1400", "BarCode" to "PKG1430")
        // The server's package record confirms that its document list is now empty.
        assertEquals(0, held.getJSONArray("Packages").getJSONObject(0).getJSONArray("DocumentsIds").length())
    }

    @Test
    fun assemblyTaskFoundByPartLabelCollectedAndFinished() {
        val main = start()
        openCategory(main, "Assembly collect tasks")
        // A part label scanned on the menu offers the tasks that hold that part, and one of them
        // is picked in the dialog that follows.
        scan("GDU\$MLK1")
        click({ waitFor { latest(Dialog::class.java) }.window!!.decorView }, "SP-YGT")
        val screen = open(main, AssemblyCollectTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        // Once started, the scanned label opens its part.
        quantity("4")
        // shown() with wait false returns null at once when no quantity dialog is showing, so this
        // waits until it has closed.
        waitUntil { "Finish" in screenTexts(screen) && shown(BaseQuantityDialog::class.java, false) == null }
        collected(screen)
        click({ screen.window.decorView }, "Finish")
        // Finish asks for the assembly place first, and confirming it moves the collected parts
        // there.
        shown(WhpConfirmationDialog::class.java).findViewById<View>(R.id.btn_confirm).performClick()
        commit(screen)
        // Place 12 gains the 4 collected, and place 10 drops from 120 to 116.
        assertEquals(mapOf("10" to 116.0, "11" to 24.0, "12" to 4.0), placeStock("4770000000011"))
    }

    @Test
    fun assemblyByAssemblyLabelModifiedAndReturned() {
        val main = start()
        openCategory(main, "Assembly collect tasks")
        scan("GSU\$1501")
        val screen = open(main, AssemblyCollectTaskActivity::class.java)
        val info = waitFor { screenTexts(screen).takeIf { "Collection term:" in it } }
        // The collection term is read as the text that follows its label.
        assertEquals("2024-05-06 12:00", info[info.indexOf("Collection term:") + 1])
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        click({ screen.window.decorView }, "Milk 1 l")
        quantity("4")

        // Modify: the task is made for 1 instead of 2, so 2 of the 4 collected are to be returned.
        modifyTo(screen, "1")
        // Returning 2 of the 4 collected leaves place 10 at 118 and place 12 at 2 after the
        // finish.
        returnPart(screen, "Return from collected", "2")

        page(screen, 0)
        collected(screen)
        click({ screen.window.decorView }, "Finish")
        shown(WhpConfirmationDialog::class.java).findViewById<View>(R.id.btn_confirm).performClick()
        commit(screen)
        assertEquals(mapOf("10" to 118.0, "11" to 24.0, "12" to 2.0), placeStock("4770000000011"))
    }

    @Test
    fun assemblyPausedAtTheAssemblyPlaceThenReturnedFromAssembly() {
        val main = start()
        openCategory(main, "Assembly collect tasks")
        scan("GSU\$1501")
        val first = open(main, AssemblyCollectTaskActivity::class.java)
        click({ first.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(first) }
        click({ first.window.decorView }, "Milk 1 l")
        quantity("4")
        // Paused at the assembly place: what was collected is there, in assembly.
        collected(first)
        click({ first.window.decorView }, "Finish")
        shown(WhpConfirmationDialog::class.java).findViewById<View>(R.id.btn_confirm).performClick()
        val pause = shown(TaskStatusChangeDialog::class.java).findViewById<View>(R.id.btn_pause_task)
        // The pause button turns yellow only when pausing is allowed, so the click waits for that
        // colour.
        waitUntil { (pause.background as? android.graphics.drawable.ColorDrawable)?.color == first.getColor(R.color.color_yellow) }
        pause.performClick()
        waitUntil { first.isFinishing }
        // Even though the task was paused, the 4 collected have already moved to place 12.
        assertEquals(mapOf("10" to 116.0, "11" to 24.0, "12" to 4.0), placeStock("4770000000011"))

        // A new login gives a new main screen, and the task is opened again from the assembly
        // label.
        val again = login()
        openCategory(again, "Assembly collect tasks")
        scan("GSU\$1501")
        val screen = open(again, AssemblyCollectTaskActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) }
        modifyTo(screen, "1")
        // This time the 2 go back from the assembly place, not from the collected stock, which
        // gives the same final stock as returning from collected.
        returnPart(screen, "Return from assembly", "2")
        assertEquals(mapOf("10" to 118.0, "11" to 24.0, "12" to 2.0), placeStock("4770000000011"))
    }

    @Test
    fun assemblyByLotsForUserWithLotMode() {
        // This test logs in as a different user from start(), one whose tasks open in the lot
        // screen.
        base = grantedLicence()
        val main = login("rita", "lots789")
        openCategory(main, "Assembly collect tasks")
        scan("GSU\$1601")
        val screen = open(main, AssemblyCollectTaskForLotsActivity::class.java)
        click({ screen.window.decorView }, "Start")
        waitUntil { "Finish" in screenTexts(screen) && "Cheese 1 kg" in screenTexts(screen) }

        // The part is collected from a lot chosen among its stock, and reaches the assembly place in that lot.
        scan("4770000000035")
        val dialog = shown(BaseQuantityDialog::class.java)
        // The selection field opens a list of the product's stock lots, and P-001 is picked from
        // it.
        dialog.findViewById<View>(R.id.txt_selection).performClick()
        click({ latest(Dialog::class.java)!!.window!!.decorView }, "P-001")
        dialog.findViewById<EditText>(R.id.et_quantity).setText("2")
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !dialog.isShowing }
        collected(screen)
        click({ screen.window.decorView }, "Finish")
        shown(WhpConfirmationDialog::class.java).findViewById<View>(R.id.btn_confirm).performClick()
        commit(screen)
        val lots = call("Modules/dgsProducts.svc/find_product", "Filter" to "whllot\$LOT2401", "GetWhlLotStock" to true).getJSONArray("WhlProductLotStock")
        // The lot's stock by place shows place 13 left with 13 and the 2 collected now in place
        // 12.
        assertEquals(mapOf("13" to 13.0, "12" to 2.0), (0 until lots.length()).map { lots.getJSONObject(it) }.associate { it.getString("WhpId") to it.getDouble("Quantity") })
    }

    // --- helpers ---

    private fun start(): Activity {
        base = grantedLicence()
        return login()
    }

    /** Scrolls the main menu to the category and opens it. */
    private fun openCategory(main: Activity, title: String) {
        // category() scrolls the menu until the title is laid out, so the click that follows can
        // find it.
        category(main, title)
        click({ menu(main) }, title)
    }

    private fun category(main: Activity, title: String): List<String> {
        val menu = menu(main)
        // The RecyclerView only lays out rows near the screen, so it is scrolled to each position
        // and idled before the row is searched.
        for (i in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(i)
            idle()
            val name = find(menu) { it is TextView && it.text.toString() == title } ?: continue
            var row = name
            // The walk goes up from the title to the row that is a direct child of the menu, and
            // all of that row's texts are returned.
            while (row.parent != menu) row = row.parent as View
            return texts(row)
        }
        // Reached only when no position in the adapter shows the title.
        throw AssertionError("no category $title")
    }

    /** Chooses the delivery's document and scans its package: the package dialog, once the document is in it. */
    private fun packDocument(screen: Activity): PackageAssignDialog {
        // The operation message sits inside a clickable strip, so the walk goes up until it finds
        // a view with a click listener.
        var strip = screen.findViewById<View>(R.id.msg_select_operation)
        while (!strip.hasOnClickListeners()) strip = strip.parent as View
        strip.performClick()
        idle()
        click({ screen.window.decorView }, "Dairy Shop")
        scan("PKG1430")
        val pack = shown(PackageAssignDialog::class.java)
        // The assigned message only shows once the server has put the document into the scanned
        // package.
        waitUntil { pack.findViewById<TextView>(R.id.msg_package_assigned).visibility == View.VISIBLE }
        return pack
    }

    /** Confirms the message that names the place. */
    private fun confirm(place: String) {
        // The newest showing AlertDialog whose texts mention the place is used, so older messages
        // are left alone.
        val message = waitFor {
            ShadowDialog.getShownDialogs().filterIsInstance<androidx.appcompat.app.AlertDialog>()
                .lastOrNull { d -> d.isShowing && texts(d.window!!.decorView).any { it.contains(place) } }
        }
        message.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun count(barcode: String, qty: String) {
        scan(barcode)
        val dialog = shown(ProductQuantityDialog::class.java)
        dialog.findViewById<EditText>(R.id.et_quantity).setText(qty)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // The dialog closes only once the count is accepted, so every caller waits for the
        // quantity to land.
        waitUntil { !dialog.isShowing }
    }

    private fun quantity(qty: String) {
        val dialog = shown(BaseQuantityDialog::class.java)
        dialog.findViewById<EditText>(R.id.et_quantity).setText(qty)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !dialog.isShowing }
    }

    /** Scans the place to take materials from and waits until the server has found it. */
    private fun place(barcode: String) {
        scan(barcode)
        // A scanned place starts a server lookup shown with a progress dialog, and this waits
        // until no progress dialog is showing.
        waitUntil { ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing } }
    }

    private fun production(qty: String, closes: Boolean = true) {
        val dialog = shown(ProductionDialog::class.java)
        dialog.findViewById<EditText>(R.id.et_quantity).setText(qty)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // closed, and the task loaded again (which clears the place)
        if (closes) waitUntil { !dialog.isShowing && ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing } }
    }

    private fun finish(screen: Activity) {
        // The Finish button is on the first page, so the pager goes back there before the click.
        page(screen, 0)
        click({ screen.window.decorView }, "Finish")
        commit(screen)
    }

    /** Finishes in the task state dialog once it allows it. */
    private fun commit(screen: Activity) {
        val dialog = shown(TaskStatusChangeDialog::class.java)
        val button = dialog.findViewById<View>(R.id.btn_finish_task)
        // The finish button turns green only once the task can be finished, so clicking earlier
        // could do nothing.
        waitUntil { (button.background as? android.graphics.drawable.ColorDrawable)?.color == screen.getColor(R.color.color_green) }
        button.performClick()
        // The task is done once the activity is finishing.
        waitUntil { screen.isFinishing }
    }

    /** The Modify menu: the collector found by code, the quantity changed. */
    private fun modifyTo(screen: Activity, qty: String) {
        val toolbar = find(screen.window.decorView) { it is androidx.appcompat.widget.Toolbar } as androidx.appcompat.widget.Toolbar
        val menu = toolbar.menu as androidx.appcompat.view.menu.MenuBuilder
        // The Modify item is picked by its title from the toolbar menu and run as if it were
        // tapped.
        menu.performItemAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == "Modify" }, 0)
        val modify = shown(lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.AssemblyCollectCreationDialog::class.java)
        // The dialog has more than one et_filter, and the first one with a real input type is the
        // one that accepts typing.
        val completer = views(modify, R.id.et_filter).map { it as EditText }.first { it.inputType != android.text.InputType.TYPE_NULL }
        completer.setText("P71")
        var search = completer as View
        // The walk goes up from the text field to the nearest ancestor that also holds btn_find,
        // which is the search that goes with the field.
        while (find(search) { it.id == R.id.btn_find } == null) search = search.parent as View
        find(search) { it.id == R.id.btn_find }!!.performClick()
        // This waits until the search result shows the matching collector's name.
        waitUntil { texts(modify.window!!.decorView).any { it.contains("Rita Rimkutė") } }
        (views(modify, R.id.et_input)[0] as EditText).setText(qty)
        modify.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !modify.isShowing }
    }

    /** Waits until the screen's task, as last loaded, holds collected parts (what Finish asks the assembly place for). */
    private fun collected(screen: Activity) = waitUntil {
        val task = loadedTask(screen)
        // needsTransferWhp is called by reflection with the screen as its Context, and only a
        // result of true ends the wait, so a null task or false keeps waiting.
        task != null && task.javaClass.getMethod("needsTransferWhp", android.content.Context::class.java).invoke(task, screen) == true
    }

    /**
     * This reads the activity's private field as it stands, which is null until a task has been
     * loaded.
     */
    private fun loadedTask(screen: Activity): Any? =
        screen.javaClass.getDeclaredField("mAssemblyCollectTask").apply { isAccessible = true }.get(screen)

    /** Returns the milk part from the return tab, from the given source. */
    private fun returnPart(screen: Activity, from: String, qty: String) {
        // the task as reloaded after the change holds parts to return
        waitUntil { (loadedTask(screen)?.let { it.javaClass.getMethod("getParts").invoke(it) as List<*> } ?: emptyList<Any>())
            .any { it!!.javaClass.getMethod("getReturnQuantity").invoke(it) as Double > 0 } }
        // Returns are on the page at index 2.
        page(screen, 2)
        click({ screen.window.decorView }, "Milk 1 l")
        val back = shown(BaseQuantityDialog::class.java)
        back.findViewById<View>(R.id.txt_return_type).performClick()
        // The return source is chosen by the first text in the newest dialog that starts with the
        // given label, and the click goes to its nearest clickable ancestor.
        var type = waitFor { latest(Dialog::class.java)?.let { d -> find(d.window!!.decorView) { it is TextView && it.text.startsWith(from) } } }
        while (!type.isClickable) type = type.parent as View
        type.performClick()
        back.findViewById<EditText>(R.id.et_quantity).setText(qty)
        back.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !back.isShowing }
    }

    private fun page(screen: Activity, index: Int) {
        (find(screen.window.decorView) { it is androidx.viewpager.widget.ViewPager } as androidx.viewpager.widget.ViewPager).currentItem = index
        idle()
    }

    /**
     * Collects every view in the dialog with the id, because one dialog can hold several views
     * with the same id.
     */
    private fun views(dialog: Dialog, id: Int): List<View> {
        val found = mutableListOf<View>()
        AppTestSupport.collect(dialog.window!!.decorView) { if (it.id == id) found.add(it) }
        return found
    }

    private fun materials(): List<Pair<String, Double>> {
        // Reads the production task from the server, not from the screen, and lists each
        // material's product Id and Qty in the server's order.
        val order = call("Modules/dgsWarehouseLogistics.svc/get_production_task_info", "Id" to "1300").getJSONObject("Order")
        val items = order.getJSONArray("ItemsMaterials")
        return (0 until items.length()).map { items.getJSONObject(it) }
            .map { it.getJSONObject("Product").getString("Id") to it.getDouble("Qty") }
    }

    /** The product's stock by place, as the server reports it. */
    private fun stock(barcode: String): Map<String, Double> {
        // associate keeps the last row for a place id that appears twice.
        val rows: JSONArray = call("Modules/dgsProducts.svc/find_product", "Filter" to barcode).getJSONArray("ProductStock")
        return (0 until rows.length()).map { rows.getJSONObject(it) }
            .associate { it.getJSONObject("Whp").getString("Id") to it.getDouble("Quantity") }
    }

    /** The product's stock in the places these tasks take from and put to (A-01-01, A-01-02, D-01, P-001). */
    private fun placeStock(barcode: String) = stock(barcode).filterKeys { it in setOf("10", "11", "12", "13") }

    /**
     * The cast is unchecked, but isInstance has already matched the class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Dialog> latest(type: Class<T>): T? =
        ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing && it !is android.app.ProgressDialog } as T?

    private fun <T : Dialog> shown(type: Class<T>): T = waitFor { latest(type) }

    /**
     * With wait false, this returns null straight away when no dialog of the type is showing.
     */
    private fun <T : Dialog> shown(type: Class<T>, wait: Boolean): T? = if (wait) shown(type) else latest(type)

    /**
     * The texts of all showing dialogs, progress dialogs included, used to find messages whose
     * dialog class is not known.
     */
    private fun shownTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Calls the stand-in as the logged-in user. */
    private fun call(path: String, vararg fields: Pair<String, Any>): JSONObject {
        // The session token comes from the default preferences, where login leaves it.
        val session = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .getString("key_auth_session_token", "")
        // The request body wraps the session id as Consumer.Session.Id, and each field pair is
        // added at the top level.
        val body = JSONObject().put("Consumer", JSONObject().put("Session", JSONObject().put("Id", session)))
        fields.forEach { body.put(it.first, it.second) }
        val connection = URL("$base/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        // The whole response body is read as one JSON object.
        return JSONObject(connection.inputStream.use { String(it.readBytes()) })
    }
}
