/*
 * Runs CRM task flows end to end. Each test starts WarehouseServer with a granted licence and logs
 * in, opens a task from the main menu's Tasks category, and drives it by scans, result buttons,
 * quantity and camera dialogs. It then reads list cards, alert messages and the menu's task count.
 * The private helpers wrap AppTestSupport: card gathers the texts of the list row showing a name,
 * message reads and closes the latest alert so the next call sees a new one, and shown waits for a
 * dialog of a given class.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lt.renbevan.pickerWHM.AppTestSupport.click
import lt.renbevan.pickerWHM.AppTestSupport.clickMenu
import lt.renbevan.pickerWHM.AppTestSupport.collect
import lt.renbevan.pickerWHM.AppTestSupport.dialog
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
import lt.renbevan.pickerWHM.activities.MainActivity
import lt.renbevan.pickerWHM.activities.task.TaskActivity
import lt.renbevan.pickerWHM.dialogs.RenbevanCameraDialog
import lt.renbevan.pickerWHM.dialogs.quantity.other.TaskQuantityDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** CRM tasks from the main menu (TaskActivity) and new tasks from prototypes (TaskCreationDialog). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp") // a tall screen shows every card of the lists without scrolling
class CrmTaskJobsTest {

    @After
    fun stopServer() = stubs.warehouse.WarehouseServer.stop()

    @Test
    fun eventStartedAndFinishedByItsBarcodesWithAResultThenTheTaskIsDone() {
        val main = start()
        // The Tasks row shows the open task count from the data file: 2 at the start.
        assertTrue(listOf("Tasks", "2") in categories(main))
        val task = openTask(main, "Visit Dairy Shop")
        // An event card shows Waiting before any scan.
        waitUntil { card(task, "Visit the shop")?.contains("Waiting") == true }

        scan("EVS7101")
        // The card shows Started only after the EVS7101 scan.
        waitUntil { card(task, "Visit the shop")?.contains("Started") == true }
        // The result is picked between the two scans.
        click({ task.window.decorView }, "Completed")
        // The server finishes an event with results only once it has one.
        scan("EVF7101")
        waitUntil { card(task, "Visit the shop")?.contains("Finished") == true }
        // Waits for the reload's progress dialog to close, so the next click lands on the reloaded
        // screen.
        waitUntil { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } } // the task's reload

        click({ task.window.decorView }, task.getString(R.string.btn_start))
        // "Done" is picked in the dialog the start button opens.
        click({ dialog().window!!.decorView }, "Done")
        waitUntil { "Done" in screenTexts(task) }
        // A done task leaves the main menu's count.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(listOf("Tasks", "1") in categories(again))
    }

    @Test
    fun countedResultTakesAQuantityAndThePhotoIsStoredUnderItsEvent() {
        val task = openTask(start(), "Count butter at Farm Supplies")
        click({ task.window.decorView }, "Counted")
        // A quantity of 0 is refused with the message checked below.
        enterQuantity("0")
        assertEquals("Result 'Counted' needs a quantity above 0", message())

        click({ task.window.decorView }, "Counted")
        enterQuantity("20")
        // The card must show both Finished and the counted 20.
        waitUntil { card(task, "Count the butter")?.containsAll(listOf("Finished", "20")) == true }
        // The screen shows the available 24 less the counted 20.
        waitUntil { "24 - 20 = 4" in screenTexts(task) }

        click({ task.window.decorView }, "Finish event")
        // Finishing before the photo is refused, and the card shows the photo-required label.
        assertEquals("Event 'Photo of the shelf' needs a photo first", message())
        assertTrue(card(task, "Photo of the shelf")!!.contains(task.getString(R.string.title_photo_required)))
        click({ task.window.decorView }, task.getString(R.string.btn_take_photo))
        // The type argument is a star, so any RenbevanCameraDialog matches.
        val camera = shown<RenbevanCameraDialog<*>>()
        // Robolectric's camera hands the dialog an empty picture; a real one gives it a JPEG, as here.
        camera.findViewById<View>(R.id.btn_take_picture).performClick()
        // onPictureTaken is called directly with real JPEG bytes, between the take and confirm
        // clicks.
        camera.onPictureTaken(jpeg(), null)
        camera.findViewById<View>(R.id.btn_confirm).performClick()
        waitUntil { card(task, "Photo of the shelf")?.contains(task.getString(R.string.title_mandatory_true)) == true }
        // Confirming the photo closes the camera dialog.
        assertTrue(!camera.isShowing)

        // The same finish now passes because the photo is stored under the event.
        click({ task.window.decorView }, task.getString(R.string.btn_finish_event))
        waitUntil { card(task, "Photo of the shelf")?.contains("Finished") == true }
    }

    @Test
    fun taskFromAPrototypeIsListedAndOpens() {
        val main = start()
        clickMenu(main, main.getString(R.string.title_new_task))
        val creation = shown<lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog>()
        click({ creation.window!!.decorView }, main.getString(R.string.title_task_type))
        click({ dialog().window!!.decorView }, "Shelf check")
        creation.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming before a product is picked is refused and the dialog stays.
        assertEquals("Task 'Shelf check' needs a product", message())

        scan("4770000000028")
        // The scan fills the product of the open creation dialog, seen by its name appearing in
        // it.
        waitUntil { "Butter 200 g" in texts(creation.window!!.decorView) }
        // Fields are found by their hint text, not by id.
        field(creation.window!!.decorView, main.getString(R.string.title_quantity)).setText("12")
        field(creation.window!!.decorView, main.getString(R.string.title_note)).setText("Front shelf")
        field(creation.window!!.decorView, main.getString(R.string.title_term)).performClick()
        val picker = shown<DatePickerDialog>()
        // Zero-based month: 5 shows as 06 in the term field checked below.
        picker.updateDate(2030, 5, 14)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { field(creation.window!!.decorView, main.getString(R.string.title_term)).text.toString() == "2030-06-14" }
        creation.findViewById<View>(R.id.btn_confirm).performClick()
        // Creating the task raises the Tasks count from 2 to 3 once the dialog closes.
        waitUntil { !creation.isShowing && listOf("Tasks", "3") in categories(main) }
        // a task without a product is listed too, and the menu still loads
        clickMenu(main, main.getString(R.string.title_new_task))
        val call = shown<lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog>()
        click({ call.window!!.decorView }, main.getString(R.string.title_task_type))
        click({ dialog().window!!.decorView }, "Call the customer")
        field(call.window!!.decorView, main.getString(R.string.title_note)).setText("Ask for the order")
        call.findViewById<View>(R.id.btn_confirm).performClick()
        // A second created task, this one without a product, raises it to 4.
        waitUntil { !call.isShowing && listOf("Tasks", "4") in categories(main) }

        // The listed name is the task type, a colon and the product's name.
        val task = openTask(main, "Shelf check: Butter 200 g")
        // Both event cards come from the chosen task type.
        waitUntil { card(task, "Count the shelf") != null && card(task, "Shelf photo") != null }
        val info = screenTexts(task)
        // startsWith because the term text may carry more after the date; info.toString() as the
        // message shows all texts on failure.
        assertTrue(info.toString(), "12 - 0 = 12" in info && "Front shelf" in info && info.any { it.startsWith("2030-06-14") })
    }

    @Test
    fun unknownEventBarcodeAndAnUnfinishedMandatoryEventAreRefusedAndShown() {
        val task = openTask(start(), "Visit Dairy Shop")
        waitUntil { card(task, "Visit the shop") != null }
        // EVX0000 matches no event of the task.
        scan("EVX0000")
        assertEquals("No event of task 7100 has the barcode EVX0000", message())
        // A finishing scan on an event that was never started is refused.
        scan("EVF7101")
        assertEquals("Event 'Visit the shop' is not started", message())
        click({ task.window.decorView }, task.getString(R.string.btn_start))
        click({ dialog().window!!.decorView }, "Done")
        // Closing the task while a mandatory event is unfinished is refused, and the event stays
        // Waiting.
        assertEquals("Mandatory event 'Visit the shop' is not finished", message())
        assertTrue(card(task, "Visit the shop")!!.contains("Waiting"))
    }

    private fun start(): MainActivity {
        grantedLicence()
        // Also waits for the menu's rows, so every test starts from a loaded main screen.
        return login().also { menu(it) }
    }

    private fun categories(main: Activity): List<List<String>> {
        val menu = menu(main)
        // childCount holds only the rows laid out; the tall-screen qualifier keeps every row laid
        // out.
        return (0 until menu.childCount).map { texts(menu.getChildAt(it)) }
    }

    private fun openTask(main: MainActivity, name: String): TaskActivity {
        click({ main.window.decorView }, main.getString(R.string.cat_tasks))
        click({ main.window.decorView }, name)
        return open(main, TaskActivity::class.java)
    }

    /** What the list card that shows this name shows, or null while there is none. */
    private fun card(activity: Activity, name: String): List<String>? {
        // Stays null until a matching card is seen.
        var found: List<String>? = null
        // A card is a direct child of a RecyclerView whose texts include the name; the first one
        // found in traversal order wins.
        collect(activity.window.decorView) { v -> if (found == null && v.parent is RecyclerView) texts(v).takeIf { name in it }?.let { found = it } }
        return found
    }

    private fun enterQuantity(qty: String) {
        val dialog = shown<TaskQuantityDialog>()
        // Waits for the available 24 to show, so the quantity is typed into a loaded dialog.
        waitUntil { dialog.findViewById<TextView>(R.id.txt_quantity_available).text.toString() == "24" }
        dialog.findViewById<EditText>(R.id.et_quantity).setText(qty)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
    }

    /** The message shown last, once it shows; it is closed. */
    private fun message(): String {
        // Only showing AppCompat alerts count, the latest shown first.
        val shown = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is ProgressDialog && it is androidx.appcompat.app.AlertDialog } }
        val text = shown.findViewById<TextView>(android.R.id.message).text.toString()
        // Dismissed so the next message() call waits for a new alert instead of reading this one
        // again.
        shown.dismiss()
        return text
    }

    /** The dialog of this kind shown last, once it shows. */
    private inline fun <reified T : Dialog> shown(): T =
        waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is T && it.isShowing } as T? }

    /**
     * The first EditText whose hint equals the given text, in depth-first order.
     */
    private fun field(root: View, hint: String): EditText = find(root) { it is EditText && it.hint?.toString() == hint } as EditText

    private fun jpeg(): ByteArray {
        val out = ByteArrayOutputStream()
        // A blank 64 by 48 RGB image encoded by ImageIO as JPEG; any valid JPEG bytes would do.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out)
        return out.toByteArray()
    }
}
