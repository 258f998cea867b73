/*
 * Robolectric tests of the warehouse transfer flows, run against the stub warehouse server. They
 * cover product transfers taken and placed on two tabs, place-to-place and warehouse-to-warehouse
 * transfers with their refusals, warehouse tasks, quick and portable-place transfers, admission,
 * receipt from production, lot transfers and inventory. Each test logs in, opens a menu item and
 * drives dialogs by scans and taps. It then asks the server through serverCall, mostly via
 * stock(), which totals a place's stock by id. top() is the dialog most steps act on, and
 * enterQuantity, closed and settled pace the steps so each server call is answered before the next
 * scan.
 */
package lt.renbevan.pickerWHM

import android.app.Dialog
import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.confirmAlert
import lt.renbevan.pickerWHM.AppTestSupport.grantedLicence
import lt.renbevan.pickerWHM.AppTestSupport.idle
import lt.renbevan.pickerWHM.AppTestSupport.login
import lt.renbevan.pickerWHM.AppTestSupport.menuAction
import lt.renbevan.pickerWHM.AppTestSupport.open
import lt.renbevan.pickerWHM.AppTestSupport.openMenuItem
import lt.renbevan.pickerWHM.AppTestSupport.scan
import lt.renbevan.pickerWHM.AppTestSupport.screenTexts
import lt.renbevan.pickerWHM.AppTestSupport.serverCall
import lt.renbevan.pickerWHM.AppTestSupport.texts
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import lt.renbevan.pickerWHM.activities.ProductFindDialog
import lt.renbevan.pickerWHM.activities.ReceiveFromProductionActivity
import lt.renbevan.pickerWHM.activities.task.InventoryWhpTaskActivity
import lt.renbevan.pickerWHM.activities.warehouse.StockActivity
import lt.renbevan.pickerWHM.dialogs.LotInfoChangeDialog
import lt.renbevan.pickerWHM.dialogs.LotStockSelectionDialog
import lt.renbevan.pickerWHM.activities.warehouse.WarehouseActivity
import lt.renbevan.pickerWHM.activities.warehouse.WarehouseTaskActivity
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferActivity
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferForLotsActivity
import lt.renbevan.pickerWHM.activities.warehouse.transfers.TransferInitLocationsDialog
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Product transfers, warehouse tasks, quick transfers, admission to warehouse and receipt from production. */
@RunWith(RobolectricTestRunner::class)
class TransferJobsTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so the stub server is stopped
     * before the next test.
     */
    @After
    fun stopServer() = stubs.warehouse.WarehouseServer.stop()

    /**
     * An internal transfer takes 30 of product 100 from place 10 and puts them at place 12.
     * Finishing it commits the transfer, so place 10 keeps 90 and the server lists no active
     * product transfer.
     */
    @Test
    fun transferTakenPutAndCommitted() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Product transfer")
        // top() is here the list of transfer kinds that the menu item opened.
        click({ top().window!!.decorView }, "Internal transfer")
        val screen = open(main, ProductTransferActivity::class.java)

        scan("WHP0010")
        waitUntil { "Milk 1 l" in screenTexts(screen) }
        scan("4770000000011")
        // closed waits until the take dialog has closed, then idles.
        closed(enterQuantity("30"))
        // The Placement tab switches the screen from taking to putting.
        selectTab(screen, "Placement")
        scan("WHP0012")
        // Waits for the place scan's server call before the product is scanned.
        settled()
        scan("4770000000011")
        enterQuantity("30")
        // stock() is keyed by product id, so this reads product 100 at place 12.
        waitUntil { stock("12")["100"] == 30.0 }

        menuAction(screen.window.decorView, "Finish")
        // The finish confirmation alert is accepted.
        confirmAlert()
        waitUntil { screen.isFinishing }
        assertEquals(90.0, stock("10")["100"])
        // The active tasks answer must hold an empty ProductTransfers array and no active transfer
        // document id.
        val menu = serverCall("Modules/dgsWarehouseLogistics.svc/get_active_tasks")
        assertEquals(0, menu["ProductTransfers"].asJsonArray.size())
        assertFalse(menu.has("ActiveDocId_ProductTransfer"))
    }

    /**
     * A transfer from place 11 to place 20 refuses a product taken from any other place, and
     * refuses to finish while taken items are unplaced. It commits once everything is unloaded
     * into place 20.
     */
    @Test
    fun transferOfPlacesRefusesOtherPlacesAndCommitsOnlyWhenAllIsPlaced() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Product transfer")
        click({ top().window!!.decorView }, "Place to place")
        // The locations dialog opens to take the source and destination scans.
        val locations = waitFor { top() as? TransferInitLocationsDialog }
        scan("WHP0011")
        // Waits until the scan has set the source place to 11.
        waitUntil { locations.transferIds.whpIdSrc == "11" }
        scan("WHP0020")
        // Confirm is enabled only once both places are set.
        waitUntil { locations.findViewById<View>(R.id.btn_confirm).isEnabled }
        locations.findViewById<View>(R.id.btn_confirm).performClick()
        val screen = open(main, ProductTransferActivity::class.java)

        scan("WHP0010")
        waitUntil { "Milk 1 l" in screenTexts(screen) }
        scan("4770000000011")
        val take = enterQuantity("5")
        alert("This transfer is taken from A-01-02 only").dismiss()
        take.dismiss()
        // After the refusal, place 10 still holds its 120.
        assertEquals(120.0, stock("10")["100"])

        scan("WHP0011")
        waitUntil { "Butter 200 g" in screenTexts(screen) }
        // Take all empties place 11 into the transfer.
        menuAction(screen.window.decorView, "Take all")
        waitUntil { stock("11").isEmpty() }
        menuAction(screen.window.decorView, "Finish")
        confirmAlert()
        // The finish is refused while items are taken but not placed.
        alert("Place all taken products first").dismiss()

        selectTab(screen, "Placement")
        scan("WHP0020")
        settled()
        menuAction(screen.window.decorView, "Unload all")
        // The Unload all step has its own confirmation dialog.
        top().findViewById<View>(R.id.btn_confirm).performClick()
        // The maps are compared as a whole, so place 20 must hold exactly these two products and
        // nothing else.
        waitUntil { stock("20") == mapOf("100" to 24.0, "101" to 40.0) }
        menuAction(screen.window.decorView, "Finish")
        confirmAlert()
        waitUntil { screen.isFinishing }
    }

    /**
     * A transfer to the second warehouse has a fixed destination. The source comes from a scanned
     * warehouse code, and a place outside the destination warehouse is refused.
     */
    @Test
    fun transferBetweenWarehousesPutsIntoItsWarehouseOnly() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Product transfer")
        click({ top().window!!.decorView }, "To second warehouse")
        val locations = waitFor { top() as? TransferInitLocationsDialog }
        assertEquals("2", locations.transferIds.whsIdDest)   // the only destination warehouse
        // The scanned warehouse code sets the source warehouse to 3.
        scan("PRD")
        waitUntil { locations.transferIds.whsIdSrc == "3" }
        locations.findViewById<View>(R.id.btn_confirm).performClick()
        val screen = open(main, ProductTransferActivity::class.java)

        scan("WHP0030")
        waitUntil { "Yogurt 150 g" in screenTexts(screen) }
        scan("4770000000042")
        closed(enterQuantity("10"))
        selectTab(screen, "Placement")
        scan("WHP0012")
        settled()
        scan("4770000000042")
        val put = enterQuantity("10")
        // Place 12 lies outside the destination warehouse, so the put is refused.
        alert("This transfer is put into warehouse WH2 only").dismiss()
        put.dismiss()
        scan("WHP0021")
        settled()
        scan("4770000000042")
        closed(enterQuantity("10"))
        waitUntil { stock("21")["103"] == 10.0 }
        // Place 30 keeps 50 after the 10 were moved.
        assertEquals(50.0, stock("30")["103"])
    }

    /**
     * Of the warehouse tasks, only those not taken by another user are offered. One is taken, a
     * wrong place is refused, and the task is finished at its own place, which moves pallet
     * PAL0014 under place 12.
     */
    @Test
    fun warehouseTaskTakenAndFinishedAtItsPlace() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Warehouse tasks")
        val screen = open(main, WarehouseTaskActivity::class.java)
        waitUntil { "Move pallet" in screenTexts(screen) }
        // the task another user took is not offered
        val take = AppTestSupport.find(screen.window.decorView) { it is RecyclerView } as RecyclerView
        // Two rows are offered; the task taken by another user is not among them.
        assertEquals(2, take.adapter!!.itemCount)

        click({ screen.window.decorView }, "Pallet 2 to dispatch")
        // Confirms taking the task.
        top().findViewById<View>(R.id.btn_confirm).performClick()
        // The screen shows who took the task once the take has been saved.
        waitUntil { "Jonas Petraitis" in screenTexts(screen) }
        scan("WHP0011")
        alert("Invalid scanned warehouse place").dismiss()
        scan("WHP0012")
        val place = top()
        // At the right place, the confirm finishes the task.
        place.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { !place.isShowing && "Pallet 2 to dispatch" !in screenTexts(screen) }

        val pallet = serverCall("Modules/dgsWarehouseLogistics.svc/find_whp", """{"Filter":"PAL0014"}""")
        // The pallet's parent place is now place 12.
        assertEquals("12", pallet["WHP"].asJsonObject["WhpParent"].asJsonObject["Id"].asString)
        val tasks = serverCall("Modules/dgsWarehouseLogistics.svc/get_active_whp_tasks")["WhpTasks"].asJsonArray
        // Only task 951 is still active.
        assertEquals(listOf("951"), tasks.map { it.asJsonObject["Id"].asString })
    }

    /**
     * Three quick transfers: 20 pieces of product 100 from place 10 to place 11, 5 of a lot from
     * pallet 13 to place 12, and everything on pallet 14 unloaded onto place 12.
     */
    @Test
    fun quickTransfersMoveAProductALotAndAllOfAPortablePlace() {
        val screen = warehouseScreen()

        click({ screen.window.decorView }, "Quick transfer")
        scan("WHP0010")
        settled()
        scan("4770000000011")
        settled()
        scan("WHP0011")
        settled()
        // 11 boxes of 12 are more than the place's 120 pieces: refused in boxes as well
        val inBoxes = top()
        // Switches the unit to boxes.
        inBoxes.findViewById<View>(R.id.btn_change_uom).performClick()
        inBoxes.findViewById<EditText>(R.id.et_quantity).setText("11")
        inBoxes.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
        // The error set on the field shows that the box quantity was refused.
        assertNotNull(inBoxes.findViewById<EditText>(R.id.et_quantity).error)
        inBoxes.findViewById<View>(R.id.btn_change_uom).performClick()   // back to pieces
        closed(enterQuantity("20"))
        waitUntil { stock("11")["100"] == 44.0 }
        // Place 11 rises to 44 while place 10 falls from 120 to 100: 20 moved.
        assertEquals(100.0, stock("10")["100"])

        click({ screen.window.decorView }, "Quick transfer")
        scan("PAL0013")
        settled()
        // The lot is scanned after its pallet, so it is taken from that pallet.
        scan("LOT2401")
        settled()
        scan("WHP0012")
        settled()
        closed(enterQuantity("5"))
        waitUntil { stock("12")["102"] == 5.0 }
        // The pallet keeps 10 of product 102 after the 5 moved.
        assertEquals(10.0, stock("13")["102"])

        click({ screen.window.decorView }, "Quick transfer")
        val quick = top()
        // Unload all opens a separate dialog for moving a whole place.
        menuAction(quick.window!!.decorView, "Unload all")
        // The batch dialog is whichever showing dialog is not the quick one.
        val batch = waitFor { top().takeIf { it !== quick } }
        scan("PAL0014")
        settled()
        scan("WHP0012")
        // Confirm only becomes visible once both the pallet and the place are scanned.
        waitFor { batch.findViewById<View>(R.id.btn_confirm).takeIf { it.visibility == View.VISIBLE } }.performClick()
        waitUntil { stock("14").isEmpty() }
        // The maps are compared as a whole: place 12 holds the earlier 5 of 102 plus everything
        // the pallet held.
        assertEquals(mapOf("102" to 5.0, "103" to 30.0, "104" to 6.0), stock("12"))
    }

    /**
     * Admission refuses an unknown task barcode. Task GSU 4001 registers 20 of product 103 into
     * place 20, taken out of place 30. A typed assembly task number 5001 opens its quantity dialog
     * with 40 available.
     */
    @Test
    fun admissionRegisteredFromAScanAndFoundByATypedTaskCode() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Admission to warehouse")
        // The find dialog is kept, because later steps switch its task kind and type into it.
        val find = top()
        // A $ followed by a digit starts no Kotlin string template, so the code is scanned with
        // the dollar sign as written.
        scan("GSU$9999")
        alert("No production task with barcode GSU$9999").dismiss()

        scan("GSU$4001")
        waitUntil { "Production" in texts(top().window!!.decorView) }
        closed(enterQuantity("20"))
        assertEquals(20.0, stock("20")["103"])
        assertEquals(40.0, stock("30")["103"])

        // The task kind is switched to GDU before the task number is typed.
        click({ find.window!!.decorView }, "Assembly unit (GSU)")
        click({ top().window!!.decorView }, "Assembly task (GDU)")
        find.findViewById<EditText>(R.id.et_task_number).setText("5001")
        find.findViewById<View>(R.id.btn_confirm).performClick()
        // The quantity dialog is the showing dialog other than the find dialog that shows
        // Production.
        val quantity = waitFor { top().takeIf { it !== find && "Production" in texts(it.window!!.decorView) } }
        assertEquals("40", quantity.findViewById<android.widget.TextView>(R.id.txt_quantity_available).text.toString())
    }

    /**
     * A GS1 scan registers a receipt from production: 12 of product 104 into place 30. A second
     * receipt fills in its progress, then takes 5 back out of place 30, and an out quantity above
     * what went in is refused.
     */
    @Test
    fun receiptFromProductionRegisteredFromAGs1ScanIntoAPlaceAndOutOfIt() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Receive from production")
        open(main, ReceiveFromProductionActivity::class.java)
        // The expiry is 180 days ahead, written as yyMMdd, the form GS1 application identifier 17
        // uses.
        val expiry = LocalDate.now().plusDays(180).format(DateTimeFormatter.ofPattern("yyMMdd"))
        // AI 01 with its 14-digit item number, followed by AI 17 and the expiry.
        val gs1 = "0104770000000053" + "17" + expiry

        scan(gs1)
        confirmProduct()
        waitUntil { "Production output" in texts(top().window!!.decorView) }
        closed(enterQuantity("12"))
        assertEquals(12.0, stock("30")["104"])

        scan(gs1)
        confirmProduct()
        val progressIn = waitFor { top().takeIf { "Progress in to" in texts(it.window!!.decorView) } }
        // Fills the in quantity; idle then lets the out dialog open.
        progressIn.findViewById<View>(R.id.btn_fill_quantity).performClick()
        idle()
        val progressOut = waitFor { top().takeIf { "Progress out from" in texts(it.window!!.decorView) } }
        // The place the output leaves from is scanned into the progress-out dialog.
        scan("WHP0030")
        waitUntil { "Production output" in texts(progressOut.window!!.decorView) }
        enterQuantity("20")
        alert("Enter a quantity greater than zero").dismiss()   // more out than went in
        enterQuantity("5")
        // 12 received into place 30, minus the 5 taken out, leaves 7.
        waitUntil { stock("30")["104"] == 7.0 }
    }

    /**
     * In lots mode, taking 5 of the cheese lot from pallet 13 and placing it at place 12 leaves
     * lot 500 with 5 at place 12 and 10 on the pallet.
     */
    @Test
    fun lotTransferTakesALotFromAPlaceAndPutsItIntoAnother() {
        grantedLicence()
        val main = login("lina", "lots321")   // lots mode for transfers in her user config
        openMenuItem(main, "Product transfer")
        click({ top().window!!.decorView }, "Internal transfer")
        val screen = open(main, ProductTransferForLotsActivity::class.java)

        scan("PAL0013")
        // The pallet's cheese row is tapped to take from that lot.
        click({ screen.window.decorView }, "Cheese 1 kg")
        closed(enterQuantity("5"))
        waitUntil { held(screen).isNotEmpty() } // the transfer as loaded again after the take
        selectTab(screen, "Placement")
        // On the Placement tab, the product scan opens a quantity dialog, but the place is scanned
        // before the quantity is typed.
        scan("4770000000035")
        waitFor { top().findViewById<View>(R.id.et_quantity)?.takeIf { it.isShown } }
        scan("WHP0012")
        settled()
        closed(enterQuantity("5"))
        menuAction(screen.window.decorView, "Finish")
        confirmAlert()
        waitUntil { screen.isFinishing }
        // Place 12 must hold exactly one lot row, for lot 500.
        val lots = serverCall("Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", """{"WhpId":"12"}""")["WhlLotStock"].asJsonArray
        assertEquals("500", lots.single().asJsonObject["ProductWhlLot"].asJsonObject["Id"].asString)
        assertEquals(mapOf("102" to 5.0), stock("12"))
        assertEquals(10.0, stock("13")["102"])
    }

    /**
     * For a scanned product kept in two lots on two places, the chosen lot and place are the ones
     * taken from: 4 taken from place 1311 leave 8 of product 1305 there.
     */
    @Test
    fun lotTransferTakesTheLotChosenForAScannedProduct() {
        grantedLicence()
        val main = login("lina", "lots321")
        openMenuItem(main, "Product transfer")
        click({ top().window!!.decorView }, "Internal transfer")
        open(main, ProductTransferForLotsActivity::class.java)

        scan("4771300000059")   // honey: lot HN01 on S-01, HN02 on S-02
        // The take dialog is the one whose quantity field is shown.
        val take = waitFor { top().takeIf { it.findViewById<View>(R.id.et_quantity)?.isShown == true } }
        // Each selector opens its own list dialog on top of the take dialog, and the choice is
        // tapped there: first the lot, then the place.
        for ((selection, choice) in listOf(R.id.sel_lot_info to "HN02", R.id.sel_whp_info to "S-02")) {
            take.findViewById<View>(selection).findViewById<View>(R.id.txt_selection).performClick()
            click({ waitFor { top().takeIf { it !== take } }.window!!.decorView }, choice)
        }
        closed(enterQuantity("4"))
        assertEquals(8.0, stock("1311")["1305"])
    }

    @Test
    fun portablePlaceMovedUnderAnotherPlace() {
        // A portable place scanned and then a target place, once confirmed, puts the pallet under
        // that place on the server.
        val screen = warehouseScreen()
        click({ screen.window.decorView }, "Portable warehouse place transfer")
        val move = top()
        scan("PAL0014")
        settled()
        scan("WHP0012")
        settled()
        move.findViewById<View>(R.id.btn_confirm).performClick()
        // The dialog closes once the move has been made.
        waitUntil { !move.isShowing }
        val pallet = serverCall("Modules/dgsWarehouseLogistics.svc/find_whp", """{"Filter":"PAL0014"}""")
        // The pallet's parent place becomes place 12.
        assertEquals("12", pallet["WHP"].asJsonObject["WhpParent"].asJsonObject["Id"].asString)
    }

    /**
     * A receipt from production for a product picked from the list, after the scanned code found
     * nothing, puts 8 of product 104 into place 30.
     */
    @Test
    fun receiptFromProductionOfAProductPickedFromTheList() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Receive from production")
        open(main, ReceiveFromProductionActivity::class.java)
        scan("CRD45")   // no barcode the server knows: the product is picked from the list
        val find = waitFor { top() as? ProductFindDialog }
        find.findViewById<View>(R.id.ll_production_product).performClick()
        // The product list is the showing dialog other than the find dialog.
        val products = waitFor { top().takeIf { it !== find } }
        // The product must be listed before it is tapped.
        AppTestSupport.inList(products.window!!.decorView, "Curd snack 45 g")
        click({ products.window!!.decorView }, "Curd snack 45 g")
        waitUntil { find.infoHolder.cvItem.visibility == View.VISIBLE }   // the product picked shows
        find.findViewById<View>(R.id.ll_date_input).performClick()
        val expiry = LocalDate.now().plusDays(180)
        (waitFor { top() as? android.app.DatePickerDialog }).apply {
            // java.time months start at 1 while DatePicker months start at 0, so one is taken
            // away: the sixth month is passed as 5.
            datePicker.updateDate(expiry.year, expiry.monthValue - 1, expiry.dayOfMonth)
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        confirmProduct()
        // Production output shows once the product's receipt dialog has opened.
        waitUntil { "Production output" in texts(top().window!!.decorView) }
        closed(enterQuantity("8"))
        assertEquals(8.0, stock("30")["104"])
    }

    /**
     * In a quick transfer of a lot chosen from pallet 13, the lot info is changed before the
     * quantity is moved. Place 12 then holds 5 of lot 500 with its new lot number, label language
     * and expiry, and the stock screen shows them.
     */
    @Test
    fun quickTransferOfALotChosenFromThePlaceSetsItsNewLotInfo() {
        val screen = warehouseScreen()
        click({ screen.window.decorView }, "Quick transfer")
        val quick = top()
        scan("PAL0013")
        settled()
        // Opens the list of the pallet's lot stock; the cheese row is then tapped in it.
        quick.findViewById<View>(R.id.ll_whl_stock_info).performClick()
        click({ waitFor { top().takeIf { it !== quick } }.window!!.decorView }, "Cheese 1 kg")
        scan("WHP0012")
        settled()
        menuAction(quick.window!!.decorView, "Lot info change")
        val info = waitFor { top() as? LotInfoChangeDialog }
        settled()   // the label languages are loaded
        info.findViewById<EditText>(R.id.et_lot).setText("L2412")
        info.findViewById<View>(R.id.et_language).performClick()
        // The language list opens as a new dialog on top of the info dialog.
        click({ waitFor { top().takeIf { it !== info } }.window!!.decorView }, "Lithuanian")
        info.findViewById<View>(R.id.et_exp_date).performClick()
        (waitFor { top() as? android.app.DatePickerDialog }).apply {
            // DatePicker months start at 0, so 5 is the sixth month; the ValiditTill check below
            // expects that month.
            datePicker.updateDate(2027, 5, 30)
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        info.findViewById<View>(R.id.btn_confirm).performClick()
        // The info dialog closes before the quantity dialog is used.
        closed(info)
        closed(enterQuantity("5"))
        val row = serverCall("Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", """{"WhpId":"12"}""")["WhlLotStock"].asJsonArray.single().asJsonObject
        assertEquals(5.0, row["Quantity"].asDouble, 0.0)
        assertEquals(listOf("500", "L2412", "Lithuanian"), listOf("Id", "LotNo", "LabelName").map { row["ProductWhlLot"].asJsonObject[it].asString })
        // Only the first eight characters, the date as yyyyMMdd, are compared.
        assertEquals("20270630", row["ProductWhlLot"].asJsonObject["ValiditTill"].asString.take(8))
        scan("WHP0012")   // the place's stock, as the screen shows it
        // Scanning place 12 opens its stock screen on top of the warehouse screen.
        val place = open(screen, StockActivity::class.java)
        AppTestSupport.inList(place.window.decorView, "L2412")
        assertTrue("Lithuanian" in screenTexts(place))
    }

    /**
     * A place inventory of a product kept by lots finds its lots by expiry date. Of the two lots
     * sharing that date, J2122 is picked and counted at 4, and after the finish it is the only lot
     * stock of place 2125.
     */
    @Test
    fun inventoryOfAPlaceCountsALotChosenByItsExpiry() {
        grantedLicence()
        val main = login()
        openMenuItem(main, "Inventory by warehouse place")
        scan("WHP2125")
        confirmAlert()   // a new inventory of the place
        val screen = open(main, InventoryWhpTaskActivity::class.java)
        waitUntil { "Finish" in screenTexts(screen) }
        scan("4772120000005")   // jam, kept by lots: J2121 and J2122 both expire on 2027-05-31
        // The product scan opens the lot selection dialog.
        val lots = waitFor { top() as? LotStockSelectionDialog }
        lots.findViewById<View>(R.id.et_input).performClick()
        (waitFor { top() as? android.app.DatePickerDialog }).apply {
            // DatePicker months start at 0, so 4 is the fifth month.
            datePicker.updateDate(2027, 4, 31)
            getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
        // Confirming the date search lists the lots with that expiry date, and J2122 is picked
        // from them.
        lots.findViewById<View>(R.id.btn_confirm).performClick()
        click({ waitFor { top().takeIf { it !== lots } }.window!!.decorView }, "J2122")
        closed(enterQuantity("4"))
        waitUntil { "J2122" in screenTexts(screen) }
        click({ screen.window.decorView }, "Finish")
        val finish = top()
        val button = finish.findViewById<View>(R.id.btn_finish_task)
        // The finish button is clicked only once its background colour is color_green.
        waitUntil { (button.background as? android.graphics.drawable.ColorDrawable)?.color == screen.getColor(R.color.color_green) }
        button.performClick()
        waitUntil { screen.isFinishing }
        val counted = serverCall("Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", """{"WhpId":"2125"}""")["WhlLotStock"].asJsonArray
        // The place must hold only lot 2122, counted at 4.
        assertEquals(listOf("2122" to 4.0), counted.map { it.asJsonObject["ProductWhlLot"].asJsonObject["Id"].asString to it.asJsonObject["Quantity"].asDouble })
    }

    /** Types the quantity into the quantity field of the dialog showing last and confirms it. */
    private fun enterQuantity(quantity: String): Dialog {
        // Waits for the last showing dialog whose et_quantity field is visible. The dialog is
        // returned so callers can close or dismiss it.
        val d = waitFor { top().takeIf { it.findViewById<View>(R.id.et_quantity)?.isShown == true } }
        d.findViewById<EditText>(R.id.et_quantity).setText(quantity)
        d.findViewById<View>(R.id.btn_confirm).performClick()
        // Idles the looper so the work started by the confirm runs before the caller checks
        // anything.
        idle()
        return d
    }

    private fun confirmProduct() {
        // Waits until the find dialog's knk is set before its confirm is clicked.
        val find = waitFor { (top() as? ProductFindDialog)?.takeIf { it.knk != null } }
        find.findViewById<View>(R.id.btn_confirm).performClick()
        idle()
    }

    /** The dialog showing last, other than a progress dialog of a running server call. */
    /** The warehouse screen, opened from the main menu after login. */
    private fun warehouseScreen(): WarehouseActivity {
        grantedLicence()
        // Licence and login come before the menu item is opened.
        val main = login()
        openMenuItem(main, "Warehouse")
        return open(main, WarehouseActivity::class.java)
    }

    /**
     * The most recently shown dialog that is still showing, skipping any progress dialog of a
     * running server call.
     */
    private fun top(): Dialog = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is ProgressDialog } }

    private fun closed(d: Dialog) {
        // Waits for the dialog to close, then idles so the work that followed its confirm has run.
        waitUntil { !d.isShowing }
        idle()
    }

    /** Selects the screen's tab with this title, as a tap on it does. */
    private fun selectTab(screen: android.app.Activity, title: String) {
        // The first TabLayout in the screen's view tree is used.
        val tabs = AppTestSupport.find(screen.window.decorView) { it is TabLayout } as TabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.text.toString() == title }.select()
        // Idles the looper so the tab's selection handling runs before the next step.
        idle()
    }

    /** What the user holds in the screen's transfer, as last loaded. */
    private fun held(screen: android.app.Activity): List<*> =
        screen.javaClass.getDeclaredField("mProductTransfer").apply { isAccessible = true }.get(screen)
            ?.let { it.javaClass.getMethod("getMyItems").invoke(it) as List<*>? } ?: emptyList<Any>()

    /** Waits until no server call of the app is running (none shows its progress dialog). */
    private fun settled() = waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    /** The alert showing a message that contains the text. */
    private fun alert(text: String): Dialog =
        waitFor { top().takeIf { d -> texts(d.window!!.decorView).any { text in it } } }

    /** What the server holds in the place now: quantity by product id. */
    private fun stock(whpId: String): Map<String, Double> {
        // Asks the server for everything stored in the place: loose product stock and lot stock.
        val answer = serverCall("Modules/dgsWarehouseLogistics.svc/whl_stock_in_whp_full", """{"WhpId":"$whpId"}""")
        // Rows of both arrays are grouped by their Id, and their quantities are added up. Two rows
        // with Id 102, holding 3.0 and 2.0, give 102 to 5.0. A place with no stock gives an empty
        // map.
        return (answer["ProductStock"].asJsonArray + answer["WhlLotStock"].asJsonArray)
            .groupBy({ it.asJsonObject["Id"].asString }, { it.asJsonObject["Quantity"].asDouble })
            .mapValues { it.value.sum() }
    }
}
