/*
 * Drives purchase tasks, purchase documents and rearrange tasks through the app's activities and
 * dialogs under Robolectric, against the local WarehouseServer, which is stopped after each test.
 * Each test signs in, opens a list from the main menu, opens one task or document and works it as
 * a user would. Every server call runs in the background, so the helpers wait for dialogs, for
 * toolbar menus and for progress dialogs to close. ask then posts straight to the server with the
 * app's stored session token and URL. The stock and open-task assertions therefore check what the
 * server holds, not what the screens show.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.idle
import lt.renbevan.pickerWHM.AppTestSupport.menu
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.openMenuItem
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.task.PurchaseDocumentActivity
import lt.renbevan.pickerWHM.activities.task.PurchaseTaskActivity
import lt.renbevan.pickerWHM.activities.task.RearrangeTaskActivity
import lt.renbevan.pickerWHM.dialogs.BatchProgressDialog
import lt.renbevan.pickerWHM.dialogs.BatchQuantityDialog
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog
import lt.renbevan.pickerWHM.dialogs.LabelQuantityDialog
import lt.renbevan.pickerWHM.dialogs.LotInfoChangeDialog
import lt.renbevan.pickerWHM.dialogs.PositionInsertDialog
import lt.renbevan.pickerWHM.dialogs.ScanSelectionDialog
import lt.renbevan.pickerWHM.dialogs.TaskStatusChangeDialog
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog
import lt.renbevan.pickerWHM.dialogs.printing.PrintLabelsDialog
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog
import lt.renbevan.pickerWHM.dialogs.quantity.task.PurchaseTaskItemQuantityDialog
import lt.renbevan.pickerWHM.dialogs.quantity.task.PurchaseTaskItemVerifyQuantityDialog
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.PurchaseDocumentCreationDialog
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask
import lt.renbevan.pickerWHM.types.TaskStateTypes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer
import java.net.HttpURLConnection
import java.net.URL

/** Purchase tasks, purchase documents and rearrange tasks, run from the main menu against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PurchaseJobsTest {

    @After
    fun stopServer() = WarehouseServer.stop()

    @Test
    fun purchaseTaskCheckedGoodOneByOneAndBadInBatchThenFinished() {
        // Items can be checked only after the task is started; start waits for the Finish label
        // that replaces Start.
        val task = openTask("Purchase tasks", "PT-400", PurchaseTaskActivity::class.java)
        start(task)
        enterQuantity(task, "Cheese 1 kg", "25")
        // After the 25 entered above, the batch dialog's bad button books the rest as bad. The
        // checks below expect 25 at place 10, 5 at place 1202 and none at place 1201.
        menuAction(task, "Batch quantity")
        val batch = shown<BatchProgressDialog<*>>()
        batch.findViewById<View>(R.id.btn_bad).performClick()
        confirm(batch)

        finish(task, R.id.btn_finish_task)
        assertEquals(25.0, stock("102", "10"), 0.0)
        assertEquals(5.0, stock("102", "1202"), 0.0)
        assertEquals(0.0, stock("102", "1201"), 0.0)
        assertEquals(listOf("1220", "1800"), openTasks("PurchaseTasks"))
        // An empty Usrs array shows that the finished task no longer has a user attached.
        assertEquals(0, ask("get_purchase_task_info", """{"Id": "400"}""").getAsJsonObject("Order").getAsJsonArray("Usrs").size())
    }

    @Test
    fun verifiedPackWithOtherBatchGoesBadAndFinishWithErrorsNeedsNote() {
        val main = signIn()
        openMenuItem(main, "Purchase tasks")
        waitFor { find(main.window.decorView) { it is TextView && it.text == "PT-1220" } }
        // Scanning the task number selects the task, and open waits for its activity.
        scan("PT-1220")
        val task = open(main, PurchaseTaskActivity::class.java)
        start(task)
        click({ task.window.decorView }, "Aspirin 500 mg")
        val verify = shown<PurchaseTaskItemVerifyQuantityDialog>()
        // A GS1 code for the item with another batch. The app answers with the Modify buffer bad
        // alert, and confirming it moves one unit to bad.
        scan("(01)04770000012106(17)271130(10)X999(21)S0001")
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && "Modify buffer bad" in texts(it.window.decorView) } }
        confirmAlert()
        waitUntil { verify.findViewById<EditText>(R.id.et_quantity_bad).text.toString() == "1" }
        confirm(verify)

        val states = stateDialog(task, "Finish")
        // Finishing with errors needs a note: with the note empty the field shows an error and the
        // task stays open.
        enabled(states, R.id.btn_finish_with_err_task).performClick()
        idle()
        assertEquals("Required field", states.findViewById<EditText>(R.id.et_note).error.toString())
        assertTrue("1220" in openTasks("PurchaseTasks"))

        // The note is edited in its own dialog, opened by clicking the field, and the finish
        // button is clicked again afterwards.
        states.findViewById<View>(R.id.et_note).performClick()
        val note = shown<NoteEditDialog>()
        note.findViewById<EditText>(R.id.et_note)!!.setText("Broken seal")
        note.findViewById<View>(R.id.btn_confirm)!!.performClick()
        states.findViewById<View>(R.id.btn_finish_with_err_task).performClick()
        waitUntil { task.isFinishing }
        // With 1220 finished, the open purchase tasks are 400 and 1800.
        assertEquals(listOf("400", "1800"), openTasks("PurchaseTasks"))
        assertEquals(1.0, stock("1210", "1202"), 0.0)
    }

    @Test
    fun purchaseDocumentCreatedFromOrderLineRegisteredAndCommitted() {
        val main = signIn()
        menu(main)
        menuAction(main, "Purchase document create")
        val creation = shown<PurchaseDocumentCreationDialog>()
        click({ creation.window.decorView }, "Supplier orders")
        click({ shown<ScanSelectionDialog<*, *>>().window.decorView }, "PO-1230")
        settle()
        click({ creation.window.decorView }, "Warehouse") // more than one warehouse: none is preselected
        click({ ShadowDialog.getLatestDialog().window!!.decorView }, "Main warehouse")
        creation.findViewById<View>(R.id.btn_confirm).performClick()
        val document = open(main, PurchaseDocumentActivity::class.java)
        waitUntil { "PD-1241" in texts(document.window.decorView) }
        // The list right after is expected to show Butter without Milk; the All menu action then
        // shows both.
        enterQuantity(document, "Butter 200 g", "10")
        waitFor { find(document.window.decorView) { it is RecyclerView && "Butter 200 g" in texts(it) && "Milk 1 l" !in texts(it) } }
        menuAction(document, "All")
        waitFor { find(document.window.decorView) { it is RecyclerView && "Butter 200 g" in texts(it) && "Milk 1 l" in texts(it) } }
        menuAction(document, "Purchase document modify")
        val edit = shown<PurchaseDocumentCreationDialog>()
        settle()
        (find(edit.window.decorView) { it is EditText && it.hint?.toString() == "Driver" } as EditText).setText("Petras")
        confirm(edit)
        assertEquals("Petras", ask("get_purchase_document_info", """{"Id": "1241"}""").getAsJsonObject("Order")["Driver"].asString)

        // A purchase document's state dialog opens from its Start label rather than Finish.
        finish(document, R.id.btn_finish_task, "Start")
        assertEquals(10.0, stock("101", "10"), 0.0)
        assertEquals(listOf("1240"), openTasks("PurchaseDocuments"))
    }

    @Test
    fun rearrangeTaskTakenFromItsPlaceAndPlacedOnAPallet() {
        val task = openTask("Rearrange tasks", "RT-600", RearrangeTaskActivity::class.java)
        start(task)
        enterQuantity(task, "Butter 200 g", "5")
        val pager = find(task.window.decorView) { it is ViewPager } as ViewPager
        // Moves to the third page before the pallet code PAL0013 is scanned.
        pager.currentItem = 2
        idle()
        scan("PAL0013")
        settle()
        enterQuantity(task, "Butter 200 g", "2")
        menuAction(task, "Unload all")
        confirm(shown<FullProgressOutDialog>())

        finish(task, R.id.btn_finish_task)
        assertEquals(35.0, stock("101", "11"), 0.0)
        assertEquals(5.0, stock("101", "13"), 0.0)
        assertEquals(listOf("1810"), openTasks("RearrangeTasks"))
        // a task sent without an item list still offers its status change: only a pause
        assertEquals(listOf(TaskStateTypes.PAUSE), Gson().fromJson("{}", RearrangeTask::class.java).getTaskStatusChangeInfo(task).allowedTypes)
    }

    /** A document line asks the server how much is left of its order line; a refusal is shown and the line stays. */
    @Test
    fun purchaseDocumentLinePastItsOrderLineIsRefused() {
        val document = openTask("Purchase documents", "PD-1240", PurchaseDocumentActivity::class.java)
        click({ document.window.decorView }, "Milk 1 l")
        val quantity = shown<BaseQuantityDialog>()
        quantity.findViewById<EditText>(R.id.et_quantity).setText("25")
        quantity.findViewById<View>(R.id.btn_confirm).performClick()
        // The refusal arrives in a second dialog. The quantity dialog stays open and the server
        // line keeps its earlier 4.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it != quantity && it.isShowing && "Only 24 left to register of this order line" in texts(it.window.decorView) } }
        assertTrue(quantity.isShowing)
        val line = ask("get_purchase_document_info", """{"Id": "1240"}""").getAsJsonObject("Order").getAsJsonArray("Items")
        assertEquals(4.0, line[0].asJsonObject["Quantity"].asDouble, 0.0)
    }

    @Test
    fun purchaseDocumentProductOffTheOrderInsertedLineAndDocumentDeleted() {
        val document = openTask("Purchase documents", "PD-1240", PurchaseDocumentActivity::class.java)
        settle()
        scan("4770000000042")
        val insert = shown<BaseQuantityDialog>()
        waitUntil { "Yogurt 150 g" in texts(insert.window.decorView) }
        insert.findViewById<EditText>(R.id.et_quantity).setText("6")
        confirm(insert)
        var line: View? = find(document.window.decorView) { it is TextView && it.text == "Milk 1 l" }
        // Walks up from the text view to the row that handles long clicks; the long click asks to
        // delete the line, and the alert confirms it.
        while (!line!!.isLongClickable) line = line.parent as View
        line.performLongClick()
        confirmAlert()
        settle()
        val items = ask("get_purchase_document_info", """{"Id": "1240"}""").getAsJsonObject("Order").getAsJsonArray("Items")
        // After Milk is deleted, only the inserted line for product 103 with 6 remains.
        assertEquals(listOf("103" to 6.0), items.map { it.asJsonObject["ProductId"].asString to it.asJsonObject["Quantity"].asDouble })

        menuAction(document, "Delete document")
        confirmAlert()
        waitUntil { document.isFinishing }
        assertEquals(emptyList<String>(), openTasks("PurchaseDocuments"))
    }

    /** A product the task lacks is inserted; taking more of it than its source place holds is refused. */
    @Test
    fun insertedProductTakenPastItsSourceStockIsRefused() {
        // This test signs in with another user and password than the defaults.
        val task = openTask("Rearrange tasks", "RT-600", RearrangeTaskActivity::class.java, "rasa", "move789")
        start(task)
        scan("4770000000011")
        val insert = shown<PositionInsertDialog>()
        waitUntil { "Milk 1 l" in texts(insert.window.decorView) }
        // Confirming inserts the product into the task; the insert dialog is then dismissed by
        // hand before the next scan.
        insert.findViewById<View>(R.id.btn_confirm).performClick()
        settle()
        insert.dismiss()
        // The second scan finds the inserted line and opens its quantity dialog.
        scan("4770000000011")
        val quantity = shown<BaseQuantityDialog>()
        quantity.findViewById<EditText>(R.id.et_quantity).setText("30")
        quantity.findViewById<View>(R.id.btn_confirm).performClick()
        // 30 exceeds the 24 held at the source place, so the server refuses and the stock there
        // stays 24.
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it != quantity && "Not enough Milk 1 l in A-01-02: 24" in texts(it.window.decorView) } }
        assertEquals(24.0, stock("100", "11"), 0.0)
    }

    /** With batch input on, a scan matching two items of one product takes both from the source place at once. */
    @Test
    fun rearrangeScanOfTwoItemsOfAProductTakesThemInOneBatch() {
        val task = openTask("Rearrange tasks", "RT-1810", RearrangeTaskActivity::class.java)
        // Written to the default preferences before the scan, so batch input is in effect when the
        // scan matches two items.
        PreferenceManager.getDefaultSharedPreferences(task).edit().putString("pref_multiple_pos_reg_type_key", "batch_input").apply()
        start(task)
        scan("4770000000028")
        val batch = shown<BatchQuantityDialog>()
        // The fill button enters the whole amount, 10, which the server then holds as 6 and 4 on
        // the two lines.
        batch.findViewById<View>(R.id.btn_fill_quantity).performClick()
        assertEquals("10", batch.findViewById<EditText>(R.id.et_quantity).text.toString())
        confirm(batch)
        assertEquals(30.0, stock("101", "11"), 0.0)
        val items = ask("get_rearrange_task_info", """{"Id": "1810"}""").getAsJsonObject("Order").getAsJsonArray("Items")
        assertEquals(listOf(6.0, 4.0), items.map { it.asJsonObject["Quantity_On_User"].asDouble })
    }

    /**
     * A started task, left, reopens started from its menu item; paused, it keeps what was checked and leaves its user,
     * and is opened from the list, started again and finished.
     */
    @Test
    fun purchaseTaskPausedThenReopenedFromTheMenuAndFinished() {
        val first = openTask("Purchase tasks", "PT-400", PurchaseTaskActivity::class.java)
        start(first)
        enterQuantity(first, "Cheese 1 kg", "10")
        // Signs in again without leaving the task; the Purchase tasks menu item then leads
        // straight to the started task, which is paused here.
        val back = AppTestSupport.login()
        openMenuItem(back, "Purchase tasks")
        finish(open(back, PurchaseTaskActivity::class.java), R.id.btn_pause_task)
        // Pausing detaches the user but keeps the 10 already booked.
        assertEquals(0, ask("get_purchase_task_info", """{"Id": "400"}""").getAsJsonObject("Order").getAsJsonArray("Usrs").size())
        assertEquals(10.0, stock("102", "10"), 0.0)

        val main = AppTestSupport.login()
        openMenuItem(main, "Purchase tasks")
        click({ main.window.decorView }, "PT-400")
        val task = open(main, PurchaseTaskActivity::class.java)
        start(task)
        enterQuantity(task, "Cheese 1 kg", "20")
        finish(task, R.id.btn_finish_task)
        // The 10 booked before the pause plus the 20 entered now gives 30.
        assertEquals(30.0, stock("102", "10"), 0.0)
        assertEquals(listOf("1220", "1800"), openTasks("PurchaseTasks"))
        // so does a purchase task
        assertEquals(listOf(TaskStateTypes.PAUSE), Gson().fromJson("{}", PurchaseTask::class.java).getTaskStatusChangeInfo(task).allowedTypes)
    }

    /** The check dialog's menus: labels needed set, printed and put on; then the item's lot renamed. */
    @Test
    fun purchaseItemLabelsSetPrintedAndUsedThenItsLotRenamed() {
        val task = openTask("Purchase tasks", "PT-1800", PurchaseTaskActivity::class.java)
        start(task)
        click({ task.window.decorView }, "Cheese 1 kg")
        val quantity = shown<PurchaseTaskItemQuantityDialog>()
        // This menuAction takes the dialog's decor view, unlike the private helper below, which
        // takes an activity.
        AppTestSupport.menuAction(quantity.window!!.decorView, "Label quantity")
        val labels = shown<LabelQuantityDialog>()
        labels.findViewById<EditText>(R.id.et_label_quantity_needed).setText("8")
        confirm(labels)
        AppTestSupport.menuAction(quantity.window!!.decorView, "Print labels")
        val print = shown<PrintLabelsDialog>()
        settle()
        print.findViewById<View>(R.id.btn_fill_print_quantity).performClick()
        print.findViewById<View>(R.id.btn_print).performClick()
        val job = waitFor { WarehouseServer.list("PrintJobs").lastOrNull()?.asJsonObject }
        // The 8 copies come from the label quantity set above, and ItemId is the checked item's
        // id.
        assertEquals(listOf("Labels-Dock1", "8", "1801"), listOf("Printer", "Copies", "ItemId").map { job[it].asString })
        settle()
        print.findViewById<EditText>(R.id.et_labeled_quantity).setText("3")
        print.findViewById<View>(R.id.btn_confirm_labeling).performClick()
        settle()
        print.dismiss()
        AppTestSupport.menuAction(quantity.window!!.decorView, "Lot info")
        val lot = shown<LotInfoChangeDialog>()
        lot.findViewById<EditText>(R.id.et_lot).setText("L2402")
        confirm(lot)
        val item = ask("get_purchase_task_info", """{"Id": "1800"}""").getAsJsonObject("Order").getAsJsonArray("Items")[0].asJsonObject
        // 8 labels needed minus 3 labelled leaves 5 to do.
        assertEquals(listOf(5, 3), listOf("Quantity_Labels_ToDo", "Quantity_Labels_Labeled").map { item[it].asInt })
        assertEquals("L2402", item.getAsJsonObject("ProductWhlLot")["LotNo"].asString)
    }

    /**
     * Signs in, opens the list, waits until the number is listed, clicks it and waits for an
     * activity of the given type.
     */
    private fun <T : Activity> openTask(menuItem: String, no: String, type: Class<T>, user: String = "jonas", password: String = "pick123"): T {
        val main = signIn(user, password)
        openMenuItem(main, menuItem)
        AppTestSupport.inList(main.window.decorView, no)
        click({ main.window.decorView }, no)
        return open(main, type)
    }

    private fun signIn(user: String = "jonas", password: String = "pick123"): Activity {
        grantedLicence()
        return AppTestSupport.login(user, password)
    }

    private fun start(task: Activity) {
        click({ task.window.decorView }, "Start")
        // The Finish label appears only after the start call has succeeded, and settle then waits
        // out any remaining call.
        waitFor { find(task.window.decorView) { it is TextView && it.text == "Finish" } }
        settle()
    }

    /** Clicks the item, enters the quantity in its dialog and confirms it. */
    private fun enterQuantity(task: Activity, item: String, qty: String) {
        settle()
        click({ task.window.decorView }, item)
        val quantity = shown<BaseQuantityDialog>()
        quantity.findViewById<EditText>(R.id.et_quantity).setText(qty)
        confirm(quantity)
    }

    private fun confirm(dialog: Dialog) {
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Waits first for the dialog to close and then for progress dialogs to close, so the
        // server call behind the confirm has ended.
        waitUntil { !dialog.isShowing }
        settle()
    }

    private fun finish(task: Activity, button: Int, text: String = "Finish") {
        // The button is clicked only once it is enabled, and the test then waits for the activity
        // to finish.
        enabled(stateDialog(task, text), button).performClick()
        waitUntil { task.isFinishing }
    }

    private fun stateDialog(task: Activity, text: String): TaskStatusChangeDialog {
        settle()
        click({ task.window.decorView }, text)
        return shown()
    }

    /** The state button once the loaded task allows it. */
    private fun enabled(states: TaskStatusChangeDialog, button: Int): View {
        val view = states.findViewById<View>(button)
        // Enabled here means the dialog has set itself as the button's click listener.
        waitUntil { shadowOf(view).onClickListener === states }
        return view
    }

    private inline fun <reified T : Dialog> shown(): T =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T? }

    private fun confirmAlert() {
        shown<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Waits until no server call is in progress. */
    private fun settle() = waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    private fun menuAction(activity: Activity, title: String) {
        // Finds the first Toolbar in the window and then its item with the given title, retrying
        // each until it exists, and then performs the item.
        val menu = waitFor { find(activity.window.decorView) { it is Toolbar } as Toolbar? }.menu as MenuBuilder
        val item = waitFor { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == title } }
        menu.performItemAction(item, 0)
        idle()
    }

    private fun stock(productId: String, whpId: String): Double {
        val answer = ask("whl_get_product_stock_in_whp", """{"ProductId": "$productId"}""")
        // Adds plain and lot stock lines at the place; a product with no line there gives 0.
        return (answer.getAsJsonArray("Stock") + answer.getAsJsonArray("LotStock"))
            .map { it.asJsonObject }.filter { it["WhpId"].asString == whpId }.sumOf { it["Quantity"].asDouble }
    }

    private fun openTasks(kind: String) = ask("get_active_tasks", "{}").getAsJsonArray(kind).map { it.asJsonObject["Id"].asString }

    /** Posts to the stand-in in the app's session: what the server holds now. */
    private fun ask(op: String, body: String): JsonObject {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        val request = JsonParser.parseString(body).asJsonObject
        request.add("Consumer", JsonObject().apply {
            add("Session", JsonObject().apply { addProperty("Id", prefs.getString("key_auth_session_token", "")) })
        })
        // The URL and session token come from the app's preferences, so these calls run in the
        // signed-in session.
        val url = prefs.getString("key_license_api_url", null) + "/Modules/dgsWarehouseLogistics.svc/" + op
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write(request.toString().toByteArray()) }
        val answer = connection.inputStream.use { JsonParser.parseString(String(it.readBytes())).asJsonObject }
        // Fails with the whole answer as its message when ResultStatus.IsOk is false.
        assertTrue(answer.toString(), answer.getAsJsonObject("ResultStatus")["IsOk"].asBoolean)
        return answer
    }
}
