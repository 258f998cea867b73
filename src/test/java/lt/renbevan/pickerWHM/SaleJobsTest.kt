/*
 * Drives the sale pick, pick administration, delivery and sale collect screens under Robolectric
 * the way a user would: log in, open a task from its list, start it, scan barcodes, then fill and
 * confirm dialogs. Every action reaches the stub WarehouseServer, and assertions read its JSON
 * data back through task, item and stock, so they check what the server stored rather than what
 * the screen shows. Helpers wait on dialogs and progress dialogs because server calls end
 * asynchronously. Steps within a test depend on their order, since each one changes the server's
 * shared stock and task state.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.inList
import lt.renbevan.pickerWHM.AppTestSupport.login
import lt.renbevan.pickerWHM.AppTestSupport.openMenuItem
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.screenTexts
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.task.SaleCollectTaskActivity
import lt.renbevan.pickerWHM.activities.task.SaleCollectTaskForLotsActivity
import lt.renbevan.pickerWHM.activities.task.SalePickDeliveryTaskActivity
import lt.renbevan.pickerWHM.activities.task.SalePickTaskActivity
import lt.renbevan.pickerWHM.activities.task.SalePickTaskAdministrationActivity
import lt.renbevan.pickerWHM.dialogs.AdditionalItemDialog
import lt.renbevan.pickerWHM.dialogs.BatchQuantityDialog
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog
import lt.renbevan.pickerWHM.dialogs.PackageCountInputDialog
import lt.renbevan.pickerWHM.dialogs.PositionInsertDialog
import lt.renbevan.pickerWHM.dialogs.SelectionDialog
import lt.renbevan.pickerWHM.dialogs.SalePickTaskDocActionDialog
import lt.renbevan.pickerWHM.dialogs.StatusChangeDialog
import lt.renbevan.pickerWHM.dialogs.TaskStatusChangeDialog
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog
import lt.renbevan.pickerWHM.dialogs.alertdialogs.SplitItemDialog
import lt.renbevan.pickerWHM.dialogs.transferdialogs.TransferToCheckDialog
import lt.renbevan.pickerWHM.dialogs.quantity.task.SaleCollectItemLotQuantityDialog
import lt.renbevan.pickerWHM.dialogs.quantity.task.SaleCollectItemQuantityDialog
import lt.renbevan.pickerWHM.dialogs.quantity.task.SalePickItemQuantityDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

/** Sale pick tasks (with administration and deliveries) and sale collect tasks, run as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class SaleJobsTest {

    /**
     * Stops the stub server after every test, so no test's server keeps running into the next one.
     */
    @After
    fun stopServer() = WarehouseServer.stop()

    @Test
    fun salePickTaskPickedPlacedUnloadedAndFinished() {
        // The row check runs against the task's card on the list before the task opens. Both
        // positions must still be incomplete.
        val a = openTask("Sale pick tasks", "SP-1330", SalePickTaskActivity::class.java) { row ->
            assertTrue(row.toString(), "Positions: 2, incomplete: 2, incomplete in filter: 2" in row)
        }
        start(a)
        scan("4771300000011")
        // Picking 5 sugar (product 1301) from place 1310 takes its stock from 50 to 45. The final
        // assertion checks this.
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5")
        scan("4771300000028")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5") // one past the item, which may exceed
        // The Mine tab lists what the user holds. Scanning a product here places it, so the next
        // quantity lands on place 1312.
        click(root(a), "Mine")
        scan("4771300000011")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5")
        // The 5 sugar taken from 1310 now sit on place 1312.
        assertEquals(5.0, stock("1301", "1312"), 0.0)

        click(root(a), "Info")
        // Finish stops for a full unload. Scanning WHP1312 picks 1312 as the target, and
        // confirming moves the 5 flour from the user onto it.
        click(root(a), "Finish") // the flour is still on the user: unload all
        val unload = dialogOf(FullProgressOutDialog::class.java)
        scan("WHP1312")
        confirm(unload)
        assertEquals(5.0, stock("1302", "1312"), 0.0)

        // The second Finish goes on to the package count dialog, because nothing is left on the
        // user.
        click(root(a), "Finish")
        val packages = dialogOf(PackageCountInputDialog::class.java)
        packages.findViewById<EditText>(R.id.et_quantity).setText("2")
        packages.findViewById<View>(R.id.btn_set_package_count).performClick()
        // The courier button is enabled only after the package count is set. The wait stops the
        // click from landing on a disabled button.
        waitUntil { packages.findViewById<View>(R.id.btn_send_to_courier).isEnabled }
        packages.findViewById<View>(R.id.btn_send_to_courier).performClick()
        // Polls the server until the send-to-courier request is recorded in the task's
        // DeliveryInfo, and only then closes the package dialog.
        waitUntil { task("SalePickTasks", "1330").getAsJsonObject("DeliveryInfo").get("CanSendToCourrier").asInt == 2 }
        packages.dismiss()
        finish(dialogOf(TaskStatusChangeDialog::class.java))
        waitUntil { a.isFinishing }
        assertTrue(task("SalePickTasks", "1330").get("_Closed").asBoolean)
        // 50 sugar less the 5 picked leaves 45, and 40 flour less 5 leaves 35. Finishing does not
        // put stock back on 1310.
        assertEquals(45.0, stock("1301", "1310"), 0.0)
        assertEquals(35.0, stock("1302", "1310"), 0.0)
    }

    @Test
    fun startedTaskResumesFromTheMenuAndTakesAProductItDidNotHold() {
        val a = openTask("Sale pick tasks", "SP-1330", SalePickTaskActivity::class.java)
        start(a)
        // Closing the activity leaves the task started on the server. A fresh login must then find
        // it as the user's active task.
        a.finish()
        val main = login()
        openMenuItem(main, "Sale pick tasks") // the user's active task opens at once
        val resumed = open(main, SalePickTaskActivity::class.java)
        // Waits for the Finish button, which shows the resumed task is in its started state.
        waitFor { find(resumed.window.decorView) { it is android.widget.TextView && it.text.toString() == "Finish" } }
        // The task has no position for this product, so the scan offers to insert one and does not
        // open a quantity dialog.
        scan("4771300000035")
        val insert = dialogOf(PositionInsertDialog::class.java)
        insert.findViewById<EditText>(R.id.et_quantity).setText("3")
        insert.findViewById<View>(R.id.btn_confirm).performClick()
        // The task goes from two items to three once the server has taken the insert.
        waitUntil { task("SalePickTasks", "1330").getAsJsonArray("Items").size() == 3 }
        insert.dismiss()
        // The activity reloads the task after an insert. Scanning before its progress dialog
        // closes could hit the old item list.
        waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } } // the task is loaded again
        scan("4771300000035")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "3")
        // Place 1311 held 30 of product 1303, and taking 3 leaves 27.
        assertEquals(27.0, stock("1303", "1311"), 0.0)
    }

    @Test
    fun quantityPastTheItemIsRefusedUnlessItMayExceedAndTheServersRefusalIsShown() {
        val a = openTask("Sale pick tasks", "SP-1330", SalePickTaskActivity::class.java)
        start(a)
        scan("4771300000011")
        val sugar = dialogOf(SalePickItemQuantityDialog::class.java)
        sugar.findViewById<EditText>(R.id.et_quantity).setText("6")
        sugar.findViewById<View>(R.id.btn_confirm).performClick()
        // The client refuses 6 for an item that may not exceed. It shows an error on the field and
        // keeps the dialog open, so the stock at 1310 stays at 50.
        waitUntil { sugar.findViewById<EditText>(R.id.et_quantity).error != null }
        assertTrue(sugar.isShowing)
        sugar.dismiss()
        assertEquals(50.0, stock("1301", "1310"), 0.0)

        scan("4771300000028")
        val flour = dialogOf(SalePickItemQuantityDialog::class.java)
        flour.findViewById<EditText>(R.id.et_quantity).setText("45") // may exceed, but the place holds 40
        flour.findViewById<View>(R.id.btn_confirm).performClick()
        // The client lets 45 through, but the server refuses it, and the test expects its message
        // in any showing dialog. Place 1310 keeps its 40 flour.
        waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && texts(it.window!!.decorView).any { t -> t.contains("Not enough stock at S-01") } } }
        assertEquals(40.0, stock("1302", "1310"), 0.0)
    }

    @Test
    fun verifyScanReachesTheVerifyDialogAndSetCompleteStillWorks() {
        val a = openTask("Sale pick tasks", "SP-1335", SalePickTaskActivity::class.java)
        start(a)
        click(root(a), "Mine")
        scan("4771300000042")
        val place = dialogOf(SalePickItemQuantityDialog::class.java)
        val toolbar = place.findViewById<Toolbar>(R.id.toolbar)
        // Runs the toolbar menu action with id 17 directly, without opening the overflow menu.
        // This opens the verify dialog over the quantity dialog.
        toolbar.menu.performIdentifierAction(17, 0)
        val verify = dialogOf(SalePickTaskDocActionDialog::class.java)
        // Counts the shown dialogs before the scan, so that a new dialog afterwards proves the
        // scan was handled.
        val shown = ShadowDialog.getShownDialogs().size
        scan("4771300000042")
        waitUntil { ShadowDialog.getShownDialogs().size > shown } // the verify dialog answered the scan
        assertTrue(verify.isShowing && place.isShowing)
        // The scan went to the verify dialog and not to the task screen. Had it gone there, a
        // second quantity dialog would have opened.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is SalePickItemQuantityDialog })
        verify.dismiss()
        // After the verify dialog closes, the quantity dialog's own set-complete action must still
        // open the status dialog.
        toolbar.menu.performIdentifierAction(R.id.action_set_complete, 0)
        val status = dialogOf(StatusChangeDialog::class.java)
        status.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // InfoStatusId appears on the item only once the server has stored the status change.
        waitUntil { item("SalePickTasks", "1335", "1336").has("InfoStatusId") }
        assertEquals("1341", item("SalePickTasks", "1335", "1336").get("InfoStatusId").asString)
    }

    @Test
    fun surplusReturnsFromTheTransferPlaceAndWhatTheUserHoldsReturnsToAShelf() {
        val a = openTask("Sale pick tasks", "SP-1330", SalePickTaskActivity::class.java)
        start(a)
        scan("4771300000028")
        // Flour first: 5 is one past its item, so its Quantity_Out becomes 5 and 1310 flour falls
        // from 40 to 35.
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5") // one past the item, which may exceed
        scan("4771300000011")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5")
        click(root(a), "Mine")
        scan("4771300000028")
        // The 5 flour go from the user to transfer place 1312.
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "5") // onto the transfer place

        click(root(a), "Return")
        scan("4771300000028")
        val back = dialogOf(SalePickItemQuantityDialog::class.java)
        // In return mode the scanned place becomes the source. The test waits until the from
        // selection shows T-01 before choosing the target.
        scan("WHP1312") // return from
        placeShown(back, R.id.sel_whp_from, "T-01")
        back.findViewById<View>(R.id.sel_whp_to).performClick()
        val shelves = dialogOf(SelectionDialog::class.java)
        click(root(shelves), "S-01")
        // Returning 1 from 1312 to S-01 leaves 4 on 1312, raises 1310 from 35 to 36, and lowers
        // the item's Quantity_Out from 5 to 4.
        quantity(back, "1")
        assertEquals(4.0, stock("1302", "1312"), 0.0)
        assertEquals(36.0, stock("1302", "1310"), 0.0)
        assertEquals(4.0, item("SalePickTasks", "1330", "1332").get("Quantity_Out").asDouble, 0.0)

        click(root(a), "Mine")
        // The product name is a TextView inside the row. The loop climbs to the ancestor that has
        // the long-click handler.
        var row = waitFor { find(a.window.decorView) { it is android.widget.TextView && it.text.toString() == "Sugar 1 kg" } }
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        val held = dialogOf(SalePickItemQuantityDialog::class.java)
        // Here the scan sets the return target. Returning the 5 sugar still held raises 1311 from
        // 20 to 25, and 1310 stays at the 45 left after picking.
        scan("WHP1311") // return to
        placeShown(held, R.id.sel_whp_to, "S-02")
        quantity(held, "5")
        assertEquals(25.0, stock("1301", "1311"), 0.0)
        assertEquals(45.0, stock("1301", "1310"), 0.0)
    }

    @Test
    fun exWorksOrderPickedInABatchAndSignedForByItsReceiver() {
        // commit() writes at once, so the activity reads the batch setting when it starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_multiple_pos_reg_type_key", "batch_input").commit() // Settings: multiple positions as a batch
        val a = openTask("Sale pick tasks", "SP-1385", SalePickTaskActivity::class.java)
        start(a)
        scan("4771300000011") // two items of the same product
        quantity(dialogOf(BatchQuantityDialog::class.java), "4")
        assertEquals(2.0, item("SalePickTasks", "1385", "1386").getAsJsonObject("_OnUser").get("9").asDouble, 0.0)
        assertEquals(2.0, item("SalePickTasks", "1385", "1387").getAsJsonObject("_OnUser").get("9").asDouble, 0.0)
        assertEquals(46.0, stock("1301", "1310"), 0.0)

        click(root(a), "Transfer")
        find(a.window.decorView) { it.id == R.id.btn_transfer }!!.performClick()
        // The receiver dialog is the newest AlertDialog still showing, and its first EditText
        // takes the receiver's name.
        val receiver = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } }
        (find(receiver.window!!.decorView) { it is EditText } as EditText).setText("Ona Petraitė")
        click(root(receiver), "Confirm")
        // Waits until the server stores the typed name as the pickup signature. `?.` keeps polling
        // while the field is still missing.
        waitUntil { task("SalePickTasks", "1385").getAsJsonObject("DeliveryInfo").get("PickupSignatureRef")?.asString == "Ona Petraitė" }
        // The name shows on screen only after the activity reloads the task from the server.
        waitFor { find(a.window.decorView) { it is android.widget.TextView && it.text.toString() == "Ona Petraitė" } } // shown once reloaded
    }

    @Test
    fun administrationChangesTheTaskStatus() {
        val a = openTask("Sale pick administration", "SP-1380", SalePickTaskAdministrationActivity::class.java)
        waitFor { find(a.window.decorView) { it is android.widget.TextView && it.text.toString() == "Sugar 1 kg" } }
        click(root(a), "Start")
        val status = dialogOf(StatusChangeDialog::class.java)
        // The status container opens a SelectionDialog of statuses. Picking Done and confirming
        // makes the server store the status, and the activity then closes.
        status.findViewById<View>(R.id.status_info_container)!!.performClick()
        click(root(dialogOf(SelectionDialog::class.java)), "Done")
        status.findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitUntil { a.isFinishing }
        assertEquals("3", task("SalePickTasksForAdministration", "1380").get("StatusId").asString)
    }

    @Test
    fun administrationChangesAnItemsInfoStatus() {
        val a = openTask("Sale pick administration", "SP-1380", SalePickTaskAdministrationActivity::class.java)
        waitFor { find(a.window.decorView) { it is android.widget.TextView && it.text.toString() == "Sugar 1 kg" } }
        val row = screenTexts(a)
        // The item row must show its place code, not the undefined-place text.
        assertTrue(row.toString(), row.any { "S-01" in it } && row.none { "Warehouse place undefined" in it })
        // Tapping an item row in administration opens the status dialog for that item, not for the
        // task.
        click(root(a), "Sugar 1 kg")
        val status = dialogOf(StatusChangeDialog::class.java)
        status.findViewById<View>(R.id.status_info_container)!!.performClick()
        click(root(dialogOf(SelectionDialog::class.java)), "Damaged")
        status.findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitUntil { a.isFinishing }
        // The item's info status is stored under the id of the status picked, not its label.
        assertEquals("1342", item("SalePickTasksForAdministration", "1380", "1381").get("InfoStatusId").asString)
    }

    @Test
    fun deliveryPickedWithAdditionalItemsAndCommitted() {
        val a = startDelivery("DL-1350")
        scan("4771300000011")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "3")
        scan("4771300000028")
        quantity(dialogOf(SalePickItemQuantityDialog::class.java), "2")
        click(root(a), "Finish")
        val unload = dialogOf(FullProgressOutDialog::class.java)
        scan("WHP1312")
        confirm(unload)
        // The 3 sugar picked are unloaded onto 1312. Flour is taken from the user as well, but
        // only sugar is checked here.
        assertEquals(3.0, stock("1301", "1312"), 0.0)

        click(root(a), "Finish")
        val extras = dialogOf(AdditionalItemDialog::class.java)
        // The button text comes from the string resource, so the click matches in any locale.
        click(root(extras), a.getString(R.string.title_select_item))
        click(root(dialogOf(SelectionDialog::class.java)), "Paper bag")
        // The quantity dialog for the extra item is known only by its btn_button view. The test
        // takes the newest showing dialog that has one.
        val add = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.btn_button) != null } }
        add.findViewById<EditText>(R.id.et_quantity).setText("2")
        add.findViewById<View>(R.id.btn_button).performClick()
        waitUntil { !add.isShowing }
        // The extra item is stored on order 1370, the delivery order that gets it.
        assertEquals(2.0, task("SalePickTasks", "1370").getAsJsonArray("AdditionalItems")[0].asJsonObject.get("Qty").asDouble, 0.0)
        extras.findViewById<View>(R.id.btn_confirm).performClick()
        finish(dialogOf(TaskStatusChangeDialog::class.java))
        waitUntil { a.isFinishing }
        // Finishing the delivery closes both of its orders and the delivery itself.
        assertTrue(task("SalePickTasks", "1360").get("_Closed").asBoolean)
        assertTrue(task("SalePickTasks", "1370").get("_Closed").asBoolean)
        assertTrue(task("Deliveries", "1350").get("_Closed").asBoolean)
    }

    @Test
    fun deliveryScannedOnTheDeliveriesListOpensAndStarts() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Sale pick deliveries")
        waitFor { find(main.window.decorView) { it is android.widget.TextView && it.text.toString() == "DL-1350" } }
        // A scan of a delivery number on the deliveries list opens that delivery, with no tap
        // needed.
        scan("DL-1350")
        start(open(main, SalePickDeliveryTaskActivity::class.java))
        // Starting a delivery assigns the current user to every order in it.
        assertEquals("9", task("SalePickTasks", "1360").getAsJsonArray("_Users")[0].asString)
        assertEquals("9", task("SalePickTasks", "1370").getAsJsonArray("_Users")[0].asString)
    }

    @Test
    fun saleCollectByProductCollectedCheckedAndFinished() {
        val a = openTask("Sale collect tasks", "SC-1390", SaleCollectTaskActivity::class.java)
        start(a)
        val info = screenTexts(a)
        // screenTexts returns texts in screen order, so the value is the text just after the
        // position count label. Here it is 2.
        assertEquals(info.toString(), "2", info[info.indexOf(a.getString(R.string.title_position_count) + ":") + 1])
        scan("4771300000011")
        quantity(dialogOf(SaleCollectItemQuantityDialog::class.java), "4")
        scan("4771300000028")
        quantity(dialogOf(SaleCollectItemQuantityDialog::class.java), "3")
        // "Transfer to check" lives only in the toolbar menu, so it is run through menuAction and
        // not through a click on a view.
        menuAction(a, "Transfer to check")
        val check = dialogOf(TransferToCheckDialog::class.java)
        // The transfer dialog takes its target place from the scan. confirm then waits for the
        // server before Info is opened.
        scan("QC")
        confirm(check)
        click(root(a), "Info")
        click(root(a), "Finish")
        finish(dialogOf(TaskStatusChangeDialog::class.java))
        waitUntil { a.isFinishing }
        assertTrue(task("SaleCollectTasks", "1390").get("_Closed").asBoolean)
        // The 4 sugar collected sit on 1313, and the item counts all 4 as transferred.
        assertEquals(4.0, stock("1301", "1313"), 0.0)
        assertEquals(4.0, item("SaleCollectTasks", "1390", "1391").get("_Transfered").asDouble, 0.0)
    }

    @Test
    fun saleCollectItemNoteIsKept() {
        val a = openTask("Sale collect tasks", "SC-1390", SaleCollectTaskActivity::class.java)
        start(a)
        scan("4771300000011")
        val sugar = dialogOf(SaleCollectItemQuantityDialog::class.java)
        // Runs the quantity dialog's toolbar action with id 45, which opens the note editor for
        // this item.
        sugar.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(45, 0)
        val note = dialogOf(NoteEditDialog::class.java)
        note.findViewById<EditText>(R.id.et_note)!!.setText("Fragile")
        note.findViewById<View>(R.id.btn_confirm)!!.performClick()
        // get returns null until the server stores a note, so `?.` keeps the wait polling.
        waitUntil { item("SaleCollectTasks", "1390", "1391").get("Note")?.asString == "Fragile" }
    }

    @Test
    fun saleCollectByLotCollectedReturnedAndFinished() {
        // The lot task is listed for a different user, who logs in with their own credentials.
        val a = openTask("Sale collect tasks", "SC-1395", SaleCollectTaskForLotsActivity::class.java, "ruta", "lots789")
        start(a)
        scan("4771300000059")
        quantity(dialogOf(SaleCollectItemLotQuantityDialog::class.java), "5") // from the item's priority lot HN01
        click(root(a), "Collected")
        scan("4771300000059")
        val back = dialogOf(SaleCollectItemLotQuantityDialog::class.java)
        scan("WHP1310") // the place the lot goes back to
        // Returning 2 of the 5 collected from lot 1321 to 1310 leaves 3 on 1313 and raises 1310
        // from 3 to 5.
        quantity(back, "2")
        assertEquals(3.0, stock("1305", "1313", "1321"), 0.0)
        assertEquals(5.0, stock("1305", "1310", "1321"), 0.0)
        click(root(a), "To collect")
        scan("4771300000059")
        // Collecting those 2 again moves them back, so 1313 ends at 5 and 1310 at 3.
        quantity(dialogOf(SaleCollectItemLotQuantityDialog::class.java), "2")
        click(root(a), "Info")
        click(root(a), "Finish")
        finish(dialogOf(TaskStatusChangeDialog::class.java))
        waitUntil { a.isFinishing }
        assertEquals(5.0, stock("1305", "1313", "1321"), 0.0)
        assertEquals(3.0, stock("1305", "1310", "1321"), 0.0)
    }

    @Test
    fun saleCollectInsertsAProductSplitsAnItemAndReturnsWhatWasCollected() {
        val a = openTask("Sale collect tasks", "SC-1390", SaleCollectTaskActivity::class.java)
        start(a)
        scan("4771300000035") // a product the task does not hold
        val insert = dialogOf(PositionInsertDialog::class.java)
        // The insert is confirmed with the dialog's default quantity, and the server appends a
        // third item.
        insert.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { task("SaleCollectTasks", "1390").getAsJsonArray("Items").size() == 3 }
        insert.dismiss()
        // Waits for the inserted product's row, which shows the list was reloaded.
        inList(a.window.decorView, "Salt 500 g") // the list is loaded again

        var row = inList(a.window.decorView, "Sugar 1 kg")
        while (!row.isLongClickable) row = row.parent as View
        row.performLongClick()
        val actions = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is AlertDialog && it.isShowing } } as AlertDialog
        // Item 0 of the long-press action list is chosen by position, not by text.
        actions.listView.performItemClick(null, 0, 0) // Split item
        val split = dialogOf(SplitItemDialog::class.java)
        split.findViewById<EditText>(R.id.et_quantity)!!.setText("1")
        split.findViewById<View>(R.id.btn_confirm)!!.performClick()
        waitUntil { !split.isShowing }
        // Splitting 1 off the 4 sugar leaves 3 on item 1391 and appends a new item of 1 for the
        // same product.
        assertEquals(3.0, item("SaleCollectTasks", "1390", "1391").get("Quantity").asDouble, 0.0)
        // Filtering keeps the Items order, so the original part comes before the split-off part.
        val parts = task("SaleCollectTasks", "1390").getAsJsonArray("Items").map { it.asJsonObject }.filter { it.get("ProductId").asString == "1301" }
        assertEquals(listOf(3.0, 1.0), parts.map { it.get("Quantity").asDouble })

        scan("4771300000028")
        quantity(dialogOf(SaleCollectItemQuantityDialog::class.java), "2")
        click(root(a), "Collected")
        scan("4771300000028")
        // In the Collected tab the scan returns the flour, so Quantity_Out falls back to 0, 1310
        // gets back to 40 and 1313 to 0.
        quantity(dialogOf(SaleCollectItemQuantityDialog::class.java), "2") // returned to the shelf it came from
        assertEquals(0.0, item("SaleCollectTasks", "1390", "1392").get("Quantity_Out").asDouble, 0.0)
        assertEquals(40.0, stock("1302", "1310"), 0.0)
        assertEquals(0.0, stock("1302", "1313"), 0.0)
    }

    @Test
    fun checkProcessCountsTheItemPlacedAndLeavesTheStockInPlace() {
        val a = openTask("Sale pick tasks", "SP-1960", SalePickTaskActivity::class.java) // jonas works in process "2" here
        start(a)
        scan("4771300000011")
        val check = dialogOf(SalePickItemQuantityDialog::class.java)
        // With the checkbox set, confirming records the amount on the item only. Nothing moves
        // onto the user or off the place.
        check.findViewById<CheckBox>(R.id.cb_check_box).isChecked = true // leave in place
        quantity(check, "4")
        // Quantity_Out counts the 4, but there is no _OnUser entry and 1310 keeps its 50 sugar.
        assertEquals(4.0, item("SalePickTasks", "1960", "1961").get("Quantity_Out").asDouble, 0.0)
        assertTrue(!item("SalePickTasks", "1960", "1961").has("_OnUser"))
        assertEquals(50.0, stock("1301", "1310"), 0.0)
    }

    @Test
    fun deliveryBatchTakesOneProductForEveryOrderOfTheDelivery() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("pref_multiple_pos_reg_type_key", "batch_input").commit() // Settings: multiple positions as a batch
        val a = startDelivery("DL-1950")
        scan("4771300000011") // sugar in both orders
        // The batch spreads 5 over the sugar items of the two orders: 2 to order 1951 and 3 to
        // order 1955. Place 1310 falls from 50 to 45.
        quantity(dialogOf(BatchQuantityDialog::class.java), "5")
        assertEquals(2.0, item("SalePickTasks", "1951", "1952").getAsJsonObject("_OnUser").get("9").asDouble, 0.0)
        assertEquals(3.0, item("SalePickTasks", "1955", "1956").getAsJsonObject("_OnUser").get("9").asDouble, 0.0)
        assertEquals(45.0, stock("1301", "1310"), 0.0)
    }

    /**
     * Logs in, opens the category, lets listed check the task's card texts, then taps the task and
     * returns the activity that opens.
     */
    private fun <T : Activity> openTask(category: String, no: String, type: Class<T>, user: String = "jonas", password: String = "pick123",
                                        listed: (List<String>) -> Unit = {}): T {
        grantedLicence()
        val main = login(user, password)
        openMenuItem(main, category)
        var card = inList(main.window.decorView, no)
        // Climbs from the matched text to the RecyclerView's direct child, so listed sees the
        // whole card.
        while (card.parent !is RecyclerView) card = card.parent as View
        listed(texts(card))
        // Passes a supplier instead of a view, so the row is looked up again each time the click
        // runs, even after the list rebinds.
        click({ inList(main.window.decorView, no) }, no)
        return open(main, type)
    }

    /** Opens the delivery from the deliveries list at its address (Dairy Shop) and starts it. */
    private fun startDelivery(no: String): SalePickDeliveryTaskActivity {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Sale pick deliveries")
        click({ inList(main.window.decorView, no) }, no)
        val address = dialogOf(SelectionDialog::class.java)
        // Picks the row whose text starts with the address name, then climbs to the ancestor that
        // takes clicks.
        var row = waitFor { find(address.window!!.decorView) { it is android.widget.TextView && it.text.startsWith("Dairy Shop") } }
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        // Starts the delivery before returning, so callers get it already in its started state.
        return open(main, SalePickDeliveryTaskActivity::class.java).also { start(it) }
    }

    /** Starts the task from its info tab and waits until the started task is shown. */
    private fun start(a: Activity) {
        click(root(a), "Start")
        waitFor { find(a.window.decorView) { it is android.widget.TextView && it.text.toString() == "Finish" } }
    }

    /** Finishes the task in the state change dialog once it has loaded the task (and enabled its buttons). */
    private fun finish(dialog: TaskStatusChangeDialog) {
        // The dialog loads the task behind a ProgressDialog. Its Finish button works only once
        // that dialog has closed.
        waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
        click(root(dialog), "Finish")
    }

    /**
     * Returns a supplier that reads the decor view when the click runs, not when root is called.
     */
    private fun root(a: Activity): () -> View = { a.window.decorView }

    private fun root(d: Dialog): () -> View = { d.window!!.decorView }

    /**
     * lastOrNull picks the most recently shown matching dialog, so a new dialog of the same class
     * wins over an older one still on screen. The wait polls until such a dialog shows.
     */
    private fun <T : Dialog> dialogOf(type: Class<T>): T =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { type.isInstance(it) && it.isShowing }?.let { type.cast(it) } }

    /** Types the quantity into a quantity dialog, confirms and waits until the server took it. */
    /** Waits until the dialog's place selection shows the place its scan found (the place is looked up on the server). */
    private fun placeShown(dialog: Dialog, selection: Int, code: String) = waitUntil {
        // The selection id points to a container. Its inner txt_selection holds the place code
        // once the server lookup answers.
        dialog.findViewById<View>(selection).findViewById<android.widget.TextView>(R.id.txt_selection).text.toString() == code
    }

    /**
     * Types the quantity, then confirm clicks and waits, so callers can read server data straight
     * after.
     */
    private fun quantity(dialog: Dialog, qty: String) {
        dialog.findViewById<EditText>(R.id.et_quantity).setText(qty)
        confirm(dialog)
    }

    private fun confirm(dialog: Dialog) {
        // The button may stay disabled while the dialog loads. Clicking it early would do nothing.
        waitUntil { dialog.findViewById<View>(R.id.btn_confirm).isEnabled }
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Waits until the dialog closes and no ProgressDialog is showing. Only then has the server
        // call ended, and stock reads see its result.
        waitUntil { !dialog.isShowing && ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    }

    private fun menuAction(a: Activity, title: String) {
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        // first throws if no item has this exact title, which fails the test.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        (menu as MenuBuilder).performItemAction(item, 0)
    }

    /**
     * Searches the server's task list of the given kind. It matches Id, or DocId when a task has
     * no Id field.
     */
    private fun task(kind: String, id: String): JsonObject =
        WarehouseServer.data()!!.getAsJsonObject("Tasks").getAsJsonArray(kind).map { it.asJsonObject }
            .first { (it.get("Id") ?: it.get("DocId")).asString == id }

    /**
     * Finds the item by Id in its task's Items array, and throws if there is none.
     */
    private fun item(kind: String, taskId: String, itemId: String): JsonObject =
        task(kind, taskId).getAsJsonArray("Items").map { it.asJsonObject }.first { it.get("Id").asString == itemId }

    /**
     * Sums every stock row for the product and place. Rows with no LotId field match when no lot
     * is given, and lot rows count only when their lot is passed.
     */
    private fun stock(product: String, place: String, lot: String? = null): Double =
        WarehouseServer.data()!!.getAsJsonArray("Stock").map { it.asJsonObject }
            .filter { it.get("ProductId").asString == product && it.get("WhpId").asString == place && it.get("LotId")?.asString == lot }
            .sumOf { it.get("Quantity").asDouble }
}
