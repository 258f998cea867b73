/*
 * Tests the picker app end to end under Robolectric: each test logs in, scans barcodes, opens the
 * screen the scan starts, works its dialogs and toolbar menus, then checks both the screen texts
 * and the rows stored by the stub WarehouseServer. Scans and clicks only queue work, so every step
 * is followed by waitFor, waitUntil, settled or an idle of the main looper before anything is
 * read. The private helpers at the end do the shared steps: finding the latest showing dialog,
 * picking a list row, running a toolbar item by title or id, and summing stock rows on the server.
 * The stub server is stopped after every test.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.google.gson.JsonObject
import lt.evtaro.imagelib.lists.api.details.ImageDetailsFragment
import lt.evtaro.imagelib.lists.api.grid.ImageGridFragment
import lt.evtaro.mvslib.RenbevanMVSActionActivity
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.login
import lt.renbevan.pickerWHM.AppTestSupport.menu
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.screenTexts
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.LoggerActivity
import lt.renbevan.pickerWHM.activities.ProductDispenseActivity
import lt.renbevan.pickerWHM.activities.SettingsActivity
import lt.renbevan.pickerWHM.activities.WhlProductLotActivity
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity
import lt.renbevan.pickerWHM.activities.warehouse.StockActivity
import org.junit.After
import lt.renbevan.pickerWHM.fragments.DescriptionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.warehouse.WarehouseServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ToolJobsTest {

    /**
     * Application context, used for string resources and the default shared preferences.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The GS1 group separator character; pack puts it after the variable-length batch field so
     * that the serial field that follows can be read apart from it.
     */
    private val gs = '\u001d'

    /**
     * Runs after every test, whatever its outcome.
     */
    @After
    fun stopServer() = WarehouseServer.stop()

    @Test
    fun placeScannedOnTheMainMenuShowsItsStockAndItsChildPlacesLotIsCounted() {
        // A place barcode opens StockActivity; the screen is returned only once both product rows
        // show.
        val stock = scannedOnTheMenu("WHP0010", StockActivity::class.java, "Milk 1 l", "Cheese 1 kg")

        // Clicking the product's row opens the count dialog for it.
        click({ stock.window.decorView }, "Cheese 1 kg")
        enterAndConfirm(shownDialog(), "12")
        // stockOf sums Quantity over the Stock rows for product 102, place 13 and lot 500, so the
        // count is checked on the server and not only on screen.
        waitUntil { stockOf("102", "13", "500") == 12.0 }
        // The place's header counts the stock again: 120 of its own and 12 in the pallet inside it.
        waitUntil { screenTexts(stock).let { it[it.indexOf(app.getString(R.string.title_total_count) + ":") + 1] } == "132" }
        // A count the server refuses is shown, and the stock stays.
        click({ stock.window.decorView }, "Cheese 1 kg")
        // A second count on the same row, this time a negative one.
        enterAndConfirm(shownDialog(), "-3")
        waitFor { shownMessage("Quantity can't be negative") }
        // The refused count left the earlier 12 in place.
        assertEquals(12.0, stockOf("102", "13", "500"), 0.0)
        // The count dialog stays open after the refusal, so it is closed before the next scan.
        shownDialog().dismiss()

        // Another place scanned opens its stock; its stocktaking is committed.
        scan("WHP1710")
        // The scan from the stock screen starts a new StockActivity, and open returns that new
        // one.
        val other = open(stock, StockActivity::class.java)
        waitUntil { "Yogurt 150 g" in screenTexts(other) }
        // The toolbar item is matched by its title.
        menuItem(other, app.getString(R.string.title_commit_stocktaking))
        // On the server the place with Id 1710 has its _NeedStocktaking flag turned off by the
        // commit.
        waitUntil { WarehouseServer.list("Whps").map { it.asJsonObject }.first { str(it, "Id") == "1710" }.get("_NeedStocktaking").asBoolean.not() }
    }

    @Test
    fun productsDefaultPlaceAndWeightSetShowInTheNextProductInfo() {
        // A product barcode opens ProductInfoActivity.
        val info = scannedOnTheMenu("4770000000028", ProductInfoActivity::class.java, "Butter 200 g")

        // The actions item is found by id, and it opens a list dialog that pick chooses from.
        menuItem(info, id = R.id.action_change_info_module_actions)
        pick(app.getString(R.string.title_assign_whp))
        scan("WHP0010")
        // The scanned place is only applied when the dialog is confirmed.
        shownDialog().findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { "A-01-01 Rack A shelf 1" in screenTexts(info) }
        // An unknown product scanned is refused; the screen still reloads its own product after.
        menuItem(info, id = R.id.action_change_info_module_actions)
        pick(app.getString(R.string.title_find_product))
        // A barcode that matches no product; the message that follows contains the barcode itself.
        scan("4779999999990")
        waitFor { shownMessage("4779999999990") }
        shownDialog().dismiss()

        menuItem(info, app.getString(R.string.title_weight_input))
        val weight = shownDialog()
        // The search is narrowed to ll_product_weight so that the product's own et_value is set.
        weight.findViewById<View>(R.id.ll_product_weight).findViewById<EditText>(R.id.et_value).setText("0.2")
        weight.findViewById<View>(R.id.btn_confirm).performClick()
        // The entered weight shows once the info screen has reloaded.
        waitUntil { "0.2" in screenTexts(info) }
        // The stock by place comes with the product.
        assertTrue(screenTexts(info).containsAll(listOf("Default place", "Weight netto, kg", "40")))
    }

    @Test
    fun alternativeBarcodeAssignedIsFoundByALaterScan() {
        // Same start as the other product-info tests: Butter's screen.
        val info = scannedOnTheMenu("4770000000028", ProductInfoActivity::class.java, "Butter 200 g")
        menuItem(info, id = R.id.action_change_info_module_actions)
        pick(app.getString(R.string.title_assign_barcode))

        // A barcode of another product is not offered.
        scan("4770000000011")
        waitFor { shownMessage("Milk 1 l") }
        ShadowDialog.getLatestDialog().dismiss()

        // A code that no product has yet; scanning it opens the assignment dialog.
        scan("24770000000025")
        val assign = shownDialog()
        // Chooses the alternative-barcode option and sets its proportion to 6 before confirming.
        assign.findViewById<View>(R.id.rb_alt).performClick()
        assign.findViewById<EditText>(R.id.et_new_proportion).setText("6")
        assign.findViewById<View>(R.id.btn_confirm).performClick()
        // The dialog closes only after the assignment is accepted.
        waitUntil { !assign.isShowing }
        settled() // the product's info reloads after the assignment

        menuItem(info, id = R.id.action_change_info_module_actions)
        pick(app.getString(R.string.title_find_product))
        // Switching first to Milk makes the later Butter match prove that the new barcode was
        // found, not that the old screen stayed.
        scan("4770000000011")
        waitUntil { "Milk 1 l" in screenTexts(info) && "Butter 200 g" !in screenTexts(info) }
        scan("24770000000025")
        waitUntil { "Butter 200 g" in screenTexts(info) }
    }

    @Test
    fun lotScannedOnTheMainMenuIsMovedToTheScannedPlace() {
        // A lot barcode opens WhlProductLotActivity for the lot's product.
        val lot = scannedOnTheMenu("LOT2401", WhlProductLotActivity::class.java, "Cheese 1 kg")
        assertTrue(screenTexts(lot).toString(), "2026-12-31" in screenTexts(lot))   // L2401's expiry

        // A place scanned on the lot screen opens the transfer dialog for that place.
        scan("WHP0011")
        val transfer = shownDialog()
        // Confirm stays disabled until the dialog is ready, and clicking it too early would do
        // nothing.
        waitUntil { transfer.findViewById<View>(R.id.btn_confirm).isEnabled }
        transfer.findViewById<View>(R.id.btn_confirm).performClick()
        // The lot's stock arrives at place 11 as 15.
        waitUntil { stockOf("102", "11", "500") == 15.0 }
        // Place 13 is left with none of lot 500, so the whole 15 was moved.
        assertEquals(0.0, stockOf("102", "13", "500"), 0.0)
    }

    @Test
    fun badgeScanOpensDispenseAndADispenseMovesStockToThePlace() {
        // Same login as scannedOnTheMenu, but here the scan is a badge code, not a product.
        grantedLicence()
        val main = login()
        menu(main)
        scan("ona#dgbsep#Ona Kazlauskiene")
        // The badge scan opens the dispense screen.
        val dispense = open(main, ProductDispenseActivity::class.java)
        scan("WHP0012")
        // Waits for the place's requests to be answered before the product is scanned.
        settled()
        scan("4770000000011")
        enterAndConfirm(shownDialog(), "5")
        // Product 100 with no lot now has 5 at place 12.
        waitUntil { stockOf("100", "12", null) == 5.0 }
        // 115 remain at place 10, the place the dispense took from.
        assertEquals(115.0, stockOf("100", "10", null), 0.0)
        // The movement written last has the dispense document type.
        assertEquals("whl\$qtrans_opsupp", str(WarehouseServer.list("Movements").last().asJsonObject, "DocType"))
        // The dispense screen is closed at the end of the test.
        dispense.finish()
    }

    @Test
    fun productLabelsAndStickersArePrintedOnTheChosenPrinter() {
        val info = scannedOnTheMenu("4770000000028", ProductInfoActivity::class.java, "Butter 200 g")

        // Opens the label printing dialog from the product info screen.
        menuItem(info, app.getString(R.string.title_label_printing))
        val labels = shownDialog()
        // The dialog's data requests must be answered before its printer and template rows can be
        // clicked.
        settled()
        click({ labels.window!!.decorView }, app.getString(R.string.title_select_printer))
        // Choosing the printer in the list dialog that the row opens.
        click({ shownDialog().window!!.decorView }, "Office-A4")
        // The first clickable view inside the label info block opens the language choice.
        find(labels.findViewById(R.id.ll_label_info)) { it.isClickable }!!.performClick()
        click({ shownDialog().window!!.decorView }, "Lithuanian")
        // et_quantity in this dialog is the copy count; 3 copies are asked for.
        enterAndConfirm(labels, "3")
        // Waits until the server has stored a print job.
        val job = waitFor { WarehouseServer.list("PrintJobs").lastOrNull()?.asJsonObject }
        // The job records the printer, the copy count, product 101 and the language.
        assertEquals(listOf("Office-A4", "3", "101", "1741"), listOf("Printer", "Copies", "ProductId", "LanguageId").map { str(job, it) })

        // Closes the label dialog so that the sticker dialog becomes the latest one shown.
        labels.dismiss()
        // The sticker dialog preselects the printer and template set for product stickers.
        menuItem(info, app.getString(R.string.title_sticker_printing))
        val stickers = shownDialog()
        settled()
        // The sticker dialog fills in a printer whose name contains Labels-Dock1 and the 58x40
        // product sticker template by itself.
        waitUntil { texts(stickers.window!!.decorView).let { t -> t.any { it.contains("Labels-Dock1") } && "Product sticker 58x40" in t } }
        stickers.findViewById<EditText>(R.id.et_copy_count).setText("2")   // typed, not stepped
        stickers.findViewById<View>(R.id.btn_confirm).performClick()
        // One job from the labels plus one from the stickers.
        waitUntil { WarehouseServer.list("PrintJobs").size() == 2 }
        // The second job uses report 1760 and 2 copies.
        assertEquals(listOf("1760", "2"), listOf("ReportId", "Copies").map { str(WarehouseServer.list("PrintJobs")[1].asJsonObject, it) })
    }

    @Test
    fun packVerifiedThenDecommissionedAndVerifiedAgain() {
        grantedLicence()
        val main = login()
        // Opens the medicine control menu from the main screen.
        AppTestSupport.openMenuItem(main, app.getString(R.string.title_med_control))
        click({ main.window.decorView }, app.getString(R.string.title_mvs_verify))
        // The verify action opens RenbevanMVSActionActivity.
        val verify = open(main, RenbevanMVSActionActivity::class.java)
        // The scanned code is a full GS1 pack string, and the screen shows its serial, product
        // code, batch and state.
        scan(pack("PK1001"))
        waitUntil { screenTexts(verify).containsAll(listOf("PK1001", "05012345678900", "B2501", "Active")) }
        // Closes the verify screen before the next action is started.
        verify.finish()

        click({ main.window.decorView }, app.getString(R.string.title_mvs_all_actions))
        (shownDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the prompt is accepted, the all-actions screen opens as another
        // RenbevanMVSActionActivity.
        val actions = open(main, RenbevanMVSActionActivity::class.java)
        // The selector opens a list of actions, from which supplied is picked.
        actions.findViewById<View>(R.id.cv_selector).performClick()
        pick(app.getString(R.string.title_mvs_supplied))
        // Supplying pack PK1002 changes its state shown on screen and on the server.
        scan(pack("PK1002"))
        waitUntil { "Supplied" in screenTexts(actions) }
        // The server's Packs row keeps the state in _State.
        assertEquals("SUPPLIED", WarehouseServer.list("Packs").map { it.asJsonObject }
            .first { str(it, "serialNumber") == "PK1002" }.get("_State").asString)
        // A pack no longer active is refused, with the service's warning shown.
        scan(pack("PK1002"))
        // The second supply of the same pack shows this warning text.
        waitFor { shownMessage("Pack is already Supplied") }
    }

    @Test
    fun loggingTurnedOnInSettingsListsTheCallsInTheLogAndAPingSucceeds() {
        grantedLicence()
        val main = login()
        menu(main)
        // Opens the settings screen from the main screen's toolbar.
        menuItem(main, app.getString(R.string.menu_settings))
        val settings = open(main, SettingsActivity::class.java)
        // The last setting shows once the list is scrolled to it.
        waitFor { find(settings.window.decorView) { it is androidx.recyclerview.widget.RecyclerView } as androidx.recyclerview.widget.RecyclerView? }
            .let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        // Clicking the logging row toggles the preference.
        click({ settings.window.decorView }, app.getString(R.string.title_enable_logging))
        // The click is stored in default shared preferences under the logging key.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.pref_enable_logging_key), false))
        settings.finish()

        // A product scan on the main screen makes calls that get logged.
        scan("4770000000028")
        open(main, ProductInfoActivity::class.java)
        // The logs item is taken from the main screen's toolbar.
        menuItem(main, app.getString(R.string.title_logs))
        val logs = open(main, LoggerActivity::class.java)
        // A call of the scan is listed (files are named by the millisecond: under Robolectric's clock the calls of one
        // moment share one file, the last call's).
        AppTestSupport.inList(logs.window.decorView, "ws_url: ", partial = true)

        // The report button opens a dialog that holds the ping button.
        logs.findViewById<View>(R.id.btn_generate_report).performClick()
        shownDialog().findViewById<View>(R.id.btn_ping).performClick()
        // The ping dialog is found by its fragment tag.
        val ping = waitFor { logs.supportFragmentManager.findFragmentByTag("ping_fragment") as? DialogFragment }
        // Its start button only exists once the fragment's view is built.
        waitFor { ping.view?.findViewById<View>(R.id.btn_start_stop) }.performClick()
        val status = ping.requireView().findViewById<android.widget.TextView>(R.id.txt_status)
        // Each check tries every text format_ping(sent, answered, 0) with answered from 1 up to
        // sent and sent up to 100; for example 3 sent, 2 answered and 0 failed matches, while any
        // failed count above 0 never does.
        waitUntil {
            // Advancing the main looper by a second on every check lets the pings go out and their
            // answers come back.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // pings sent, answered, failed: at least one answered and none failed
            (1..100).any { sent -> (1..sent).any { status.text.toString() == app.getString(R.string.format_ping).format(sent, it, 0) } }
        }
    }

    @Test
    fun salePickFilterSavedIsReadBackAtTheNextStart() {
        grantedLicence()
        val main = login()
        menu(main)
        // The filters item opens a SettingsActivity showing the sale pick filter.
        menuItem(main, app.getString(R.string.title_filters))
        val filters = open(main, SettingsActivity::class.java)
        // Turns the filter on.
        click({ filters.window.decorView }, app.getString(R.string.pref_toggle_filters))
        // Leaving the screen with back is what saves the filter.
        filters.onBackPressed()
        // Waiting until the screen finishes lets the save complete.
        waitUntil { filters.isFinishing }

        // What the device held is gone; the next start reads the filter from the server.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .remove("pref_sale_pick_filter_data").remove("pref_sale_pick_is_filter_on").apply()
        // A fresh MainActivity started with the same intent stands in for the next start.
        val next = Robolectric.buildActivity(lt.renbevan.pickerWHM.activities.MainActivity::class.java, main.intent).setup().get()
        menu(next)
        menuItem(next, app.getString(R.string.title_filters))
        val again = open(next, SettingsActivity::class.java)
        // The first CheckBox on the screen is the filter toggle.
        val toggle = waitFor { find(again.window.decorView) { it is android.widget.CheckBox } as? android.widget.CheckBox }
        // It is checked even though the local copy was removed, so its value came from the server.
        assertTrue(toggle.isChecked)
    }

    @Test
    fun mainScreenStartSetsUpTheScannerProfileAndDisablesTheOtherProfiles() {
        grantedLicence()
        val main = login()
        // All broadcasts that the login sent to the scanner API action.
        val sent = shadowOf(app).broadcastIntents.filter { it.action == "com.symbol.datawedge.api.ACTION" }
        val configs = sent.mapNotNull { it.getBundleExtra("com.symbol.datawedge.api.SET_CONFIG") }
        // Every configuration sent targets the app's own profile.
        assertTrue(configs.all { it.getString("PROFILE_NAME") == "RenbevanProfile" })
        // The plugin bundles keyed by plugin name; if a name repeats, associateBy keeps the last
        // bundle.
        val plugins = configs.mapNotNull { it.getBundle("PLUGIN_CONFIG") }.associateBy { it.getString("PLUGIN_NAME") }
        // Scans are delivered as intents with the app's own action.
        assertEquals("lt.renbevan.pickerWHM.BARCODE_BROADCAST", plugins["INTENT"]!!.getBundle("PARAM_LIST")!!.getString("intent_action"))
        // The keystroke output is turned off, so scans do not also arrive as typed keys.
        assertEquals("false", plugins["KEYSTROKE"]!!.getBundle("PARAM_LIST")!!.getString("keystroke_output_enabled"))
        // The login also asks for the list of profiles.
        assertTrue(sent.any { it.hasExtra("com.symbol.datawedge.api.GET_PROFILES_LIST") })

        // Clearing the recorded broadcasts leaves only the ones the reply causes.
        shadowOf(app).clearBroadcastIntents()
        // Simulates the reply listing three profiles, one of them the app's own.
        main.sendBroadcast(Intent("com.symbol.datawedge.api.RESULT_ACTION").addCategory(Intent.CATEGORY_DEFAULT)
            .putExtra("com.symbol.datawedge.api.RESULT_GET_PROFILES_LIST", arrayOf("Profile0 (default)", "RenbevanProfile", "Launcher")))
        AppTestSupport.idle()
        val disabled = shadowOf(app).broadcastIntents.mapNotNull { it.getBundleExtra("com.symbol.datawedge.api.SET_CONFIG") }
        // Only the other two profiles get a configuration, in the order of the list.
        assertEquals(listOf("Profile0 (default)", "Launcher"), disabled.map { it.getString("PROFILE_NAME") })
        assertTrue(disabled.all { it.getString("PROFILE_ENABLED") == "false" })
    }

    @Test
    fun tareWeightsEnteredInGramsAreSavedInKilogramsAfterTheProductWeight() {
        // A product that has tare entries.
        val info = scannedOnTheMenu("4771980000017", ProductInfoActivity::class.java, "Olives 500 g")

        menuItem(info, app.getString(R.string.title_weight_input))
        val weight = shownDialog()
        // The tare field is found by its hint, which is the tare's name.
        fun tare(name: String) = find(weight.findViewById(R.id.ll_tare_inputs)) { it is EditText && it.hint == name } as EditText
        // The Jar tare shows its stored weight in grams.
        assertEquals("250", tare("Jar").text.toString())
        weight.findViewById<View>(R.id.ll_product_weight).findViewById<EditText>(R.id.et_value).setText("0.5")
        // A tare with no weight stops the save: nothing is sent.
        weight.findViewById<View>(R.id.btn_confirm).performClick()
        // The click is processed before the error is checked.
        AppTestSupport.idle()
        // The Lid tare, left empty, gets the required error.
        assertEquals(app.getString(R.string.msg_required), tare("Lid").error?.toString())
        // The product's weight was not sent either.
        assertTrue(product("1980").get("WeightNettoKg") == null)

        tare("Jar").setText("300")
        tare("Lid").setText("20")
        // With both tares filled, the save goes through.
        weight.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !weight.isShowing }
        // The product weight is kept as entered, in kilograms.
        assertEquals(0.5, product("1980").get("WeightNettoKg").asDouble, 0.0)
        // Grams are divided by 1000 and kept in the dialog's order: Jar 300 gives 0.3 and Lid 20
        // gives 0.02.
        assertEquals(listOf(0.3, 0.02), product("1980").getAsJsonArray("Tare").map { it.asJsonObject.get("WeightKg").asDouble })
    }

    @Test
    fun quantitySetForTheProductInAScannedPlaceBecomesItsStockThere() {
        val info = scannedOnTheMenu("4770000000028", ProductInfoActivity::class.java, "Butter 200 g")

        // Opens the quantity dialog for the product.
        menuItem(info, app.getString(R.string.title_modify_quantity_in_whp))
        val dialog = shownDialog()
        // Confirm is disabled until a place is given.
        assertTrue(!dialog.findViewById<View>(R.id.btn_confirm).isEnabled)
        // The scan goes to the dialog, as a place (the product is known).
        scan("WHP0010")
        // The place is accepted once confirm is enabled and its code shows.
        waitUntil { dialog.findViewById<View>(R.id.btn_confirm).isEnabled }
        assertTrue(texts(dialog.window!!.decorView).any { "A-01-01" in it })
        // Enters 7 and confirms.
        enterAndConfirm(dialog, "7")
        // Product 101 with no lot now has 7 at place 10, and the dialog has closed.
        waitUntil { stockOf("101", "10", null) == 7.0 && !dialog.isShowing }
        // The product info reloads with the new stock.
        waitUntil { "Stock in A-01-01" in screenTexts(info) }
    }

    @Test
    fun productImageShowsInTheGalleryTabAndItsNoteEditedIsSaved() {
        val info = scannedOnTheMenu("4770000000011", ProductInfoActivity::class.java, "Milk 1 l")

        // The gallery tab adds an ImageGridFragment, which is only used once its view exists.
        click({ info.window.decorView }, app.getString(R.string.title_gallery))
        val grid = waitFor { info.supportFragmentManager.fragments.filterIsInstance<ImageGridFragment>().firstOrNull()?.takeIf { it.view != null } }
        // The thumbnail is loaded from the server and shown.
        val cell = waitFor { (find(grid.requireView()) { it.id == R.id.iv_image } as ImageView?)?.takeIf { it.drawable != null } }
        (cell.parent as View).performClick()
        // The cell click opens the details fragment inside the grid's child fragment manager.
        AppTestSupport.idle()
        val details = waitFor { grid.childFragmentManager.fragments.filterIsInstance<ImageDetailsFragment>().firstOrNull()?.view }
        // The image's note is shown in the details.
        waitUntil { "Front" in texts(details) }

        details.findViewById<View>(R.id.ib_edit_note).performClick()
        // The note editor is the latest showing AlertDialog.
        val note = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is AlertDialog } }
        (find(note.window!!.decorView) { it is EditText } as EditText).setText("Back label")
        // Confirms the alert with the new text.
        AppTestSupport.confirmAlert()
        waitUntil { "Back label" in texts(details) }
        // The server's FileContents row with Id 900 holds the new note.
        assertEquals("Back label", str(WarehouseServer.list("FileContents").map { it.asJsonObject }.first { str(it, "Id") == "900" }, "Note"))

        // another product found by a scan gets its own gallery, and no description of the first
        menuItem(info, id = R.id.action_change_info_module_actions)
        // Finds another product from the same info screen.
        pick(app.getString(R.string.title_find_product))
        scan("4770000000028")
        waitUntil { "Butter 200 g" in screenTexts(info) }
        // singleOrNull gives null while more than one grid exists, so the wait only ends when one
        // gallery is left.
        val gallery = waitFor { info.supportFragmentManager.fragments.filterIsInstance<ImageGridFragment>().singleOrNull() }
        // That gallery belongs to product 101.
        assertEquals("101", gallery.requireArguments().getString("args_ref_id"))
        assertTrue(info.supportFragmentManager.fragments.none { it is DescriptionFragment })
    }

    /** A GS1 medicine pack code: product code, expiry, batch and serial. */
    private fun pack(serial: String) = "010501234567890017271130" + "10B2501" + gs + "21" + serial

    /**
     * Rows are matched as strings through str, so a null lotId matches only rows whose LotId is
     * absent or JSON null; all matching rows are summed, and no match gives 0.0.
     */
    private fun stockOf(productId: String, whpId: String, lotId: String?): Double =
        WarehouseServer.list("Stock").map { it.asJsonObject }
            .filter { str(it, "ProductId") == productId && str(it, "WhpId") == whpId && str(it, "LotId") == lotId }
            .sumOf { it.get("Quantity").asDouble }

    /**
     * first throws if no product has this Id.
     */
    private fun product(id: String): JsonObject = WarehouseServer.list("Products").map { it.asJsonObject }.first { str(it, "Id") == id }

    /**
     * An absent field or a JSON null gives null; any other value is read with Gson's asString.
     */
    private fun str(o: JsonObject, key: String): String? = o.get(key)?.takeIf { !it.isJsonNull }?.asString

    /** Logs in and scans the barcode on the main menu: the screen the scan opens, once it shows these texts. */
    private fun <T : Activity> scannedOnTheMenu(barcode: String, type: Class<T>, vararg shows: String): T {
        // The licence is granted before login, as in the tests that log in themselves.
        grantedLicence()
        val main = login()
        menu(main)
        scan(barcode)
        // Returns the screen opened from the main screen, after waiting until every given text
        // shows on it.
        return open(main, type).also { screen -> waitUntil { screenTexts(screen).containsAll(shows.toList()) } }
    }

    /** The dialog shown last that still shows (progress dialogs aside). */
    private fun shownDialog(): Dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is android.app.ProgressDialog } }

    /** A showing dialog's text that holds this, once one shows. */
    private fun shownMessage(part: String): String? = ShadowDialog.getShownDialogs().filter { it.isShowing }
        .flatMap { texts(it.window!!.decorView) }.firstOrNull { it.contains(part) }

    private fun enterAndConfirm(dialog: Dialog, quantity: String) {
        // Every dialog passed here holds an et_quantity field and a btn_confirm button.
        dialog.findViewById<EditText>(R.id.et_quantity).setText(quantity)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        // Idling lets the confirm's work run before the caller checks anything.
        AppTestSupport.idle()
    }

    /** Picks a row of the showing list dialog by its text. */
    private fun pick(text: String) {
        // Throws if the latest dialog is not an AlertDialog.
        val dialog = shownDialog() as AlertDialog
        // The list view and its adapter may come later than the dialog.
        val list = waitFor { dialog.listView?.takeIf { it.adapter != null } }
        // The row whose item text equals the given text exactly; throws if there is none.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == text }
        // Runs the list's item click listener as a tap on that row would.
        list.performItemClick(list, index, index.toLong())
        AppTestSupport.idle()
    }

    /** Runs the item with this title (or id) of the screen's toolbar menu. */
    private fun menuItem(screen: Activity, title: String? = null, id: Int = 0) {
        (screen as AppCompatActivity).invalidateOptionsMenu()
        // The menu was invalidated just before, so the item is waited for until the rebuilt
        // toolbar menu has it; an id of 0 never matches by id, only by title.
        val item = waitFor {
            // Searches the screen's view tree for its Toolbar.
            val toolbar = find(screen.window.decorView) { it is Toolbar } as Toolbar?
            val menu = toolbar?.menu
            menu?.let { m -> (0 until m.size()).map { m.getItem(it) }.firstOrNull { it.title.toString() == title || id != 0 && it.itemId == id } }
        }
        (item as MenuItemImpl).invoke()
        // Idling runs what the item started.
        AppTestSupport.idle()
    }

    /** Waits until no progress dialog shows (the screen's requests are answered). */
    private fun settled() = waitUntil { ShadowDialog.getShownDialogs().none { it is android.app.ProgressDialog && it.isShowing } }
}
