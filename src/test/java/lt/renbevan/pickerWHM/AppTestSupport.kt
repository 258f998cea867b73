/*
 * Holds the helpers the app's Robolectric tests share. grantedLicence starts WarehouseServer and
 * writes the preferences holding the licence and the server's base URL, and must run before login,
 * serverCall or any server-backed screen. login drives LoginActivity and builds the MainActivity
 * it starts. The rest find views by text, press menu items, dialog buttons and views, send barcode
 * scans and post requests straight to the server. Every action ends in idle() or goes through
 * waitFor, which keeps running the main looper because server answers come back on other threads.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.loginlib.LoginActivity
import lt.renbevan.pickerWHM.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer
import java.net.HttpURLConnection
import java.net.URL

/** What the app's tests share: the stand-in server behind a granted licence, login, screens, scans and waits. */
object AppTestSupport {

    /** Starts the stand-in on the data file and leaves the state a granted licence leaves. */
    fun grantedLicence(dataFile: String = "stubs/data/warehouse.json"): String {
        // The returned base URL is stored as the licence API URL, and the same base with "/mvs/"
        // as the second one.
        val base = WarehouseServer.start(dataFile)
        // apply writes to disk later, but the values are visible at once to every later read of
        // these preferences in the process.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("key_license_api_url", base)
            .putString("key_license_mvs_api_url", "$base/mvs/")
            .putString("key_license_name", "Test warehouse")
            .putString("key_dev_id_key", "device-1")
            .putString("key_dev_license_key", "PickerLight#1.0.0.0")
            .putString("key_dev_language_code_key", "en")
            .apply()
        return base
    }

    /**
     * key_license_modules as LicenseHelper.processLicense stores it (Gson of the licence answer's Modules)
     * for a licence granting the fixed asset and disposable item modules.
     */
    const val ASSET_LICENCE_MODULES = """[{"Module":{"Id":"FixedAssetsDr-FA","Name":"Fixed assets"},"Validity":"2030-01-01"},""" +
            """{"Module":{"Id":"FixedAssetsDr-DA","Name":"Disposable items"},"Validity":"2030-01-01"}]"""

    /** Logs in on the login screen and opens the main screen it hands on to. */
    fun login(user: String = "jonas", password: String = "pick123"): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enter(login, user, password)
        // Polls until the login has started an activity, then builds MainActivity from that same
        // intent.
        val toMain = waitFor { startedBy(login) }
        return Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
    }

    fun enter(login: Activity, user: String, password: String) {
        val fields = mutableListOf<TextView>()
        // Fields are taken in view order: the first TextInputEditText gets the user and the second
        // the password, so this depends on the layout's order.
        collect(login.window.decorView) { if (it is com.google.android.material.textfield.TextInputEditText) fields.add(it) }
        fields[0].text = user
        fields[1].text = password
        login.findViewById<View>(lt.evtaro.loginlib.R.id.btn_login).performClick()
    }

    /** The main menu's list once it shows its items. */
    fun menu(main: Activity): RecyclerView =
        waitFor { main.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.childCount > 0 } }

    /** Opens the main menu's item with this text, scrolling the menu down to it. */
    fun openMenuItem(main: Activity, text: String) {
        val list = menu(main)
        // Scroll position, advanced one step per pass.
        var position = 0
        // Stops once the text is found or every adapter position has been tried; with 12 items
        // that is at most 12 scrolls.
        while (find(list) { it is TextView && it.text.toString() == text } == null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            // Lets the RecyclerView bind the rows the scroll brings into view before the next
            // search.
            idle()
        }
        // click waits again, so an item never found ends in the 15 second timeout.
        click({ list }, text)
    }

    /** The view with this text (or, partial, holding it) in a list under the root, scrolling the lists that show until it shows. */
    fun inList(root: View, text: String, partial: Boolean = false): View {
        // With partial false only equal text matches; with partial true any text containing it
        // does.
        val match = { find(root) { it is TextView && (it.text.toString() == text || partial && text in it.text.toString()) } }
        // The whole search reruns on each waitFor pass, so lists that fill later are scrolled too.
        return waitFor {
            val lists = mutableListOf<RecyclerView>()
            // isShown also needs every ancestor visible, so lists of hidden pages are not
            // scrolled.
            collect(root) { if (it is RecyclerView && it.isShown) lists.add(it) }
            for (list in lists) {
                var position = 0
                // A list without an adapter counts as having no items and is not scrolled.
                while (match() == null && position < (list.adapter?.itemCount ?: 0)) {
                    list.scrollToPosition(position++)
                    idle()
                }
            }
            match()
        }
    }

    /** Runs the item with this title of the toolbar menu under the view (a screen's or a dialog's). */
    fun menuAction(root: View, title: String) {
        // Takes the first Toolbar in depth-first order under the root.
        val menu = (find(root) { it is Toolbar } as Toolbar).menu as MenuBuilder
        // Polled until an item with exactly this title is present.
        val item = waitFor { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == title } }
        // performItemAction runs the item as a tap on it does; flags 0 asks for nothing extra.
        menu.performItemAction(item, 0)
        idle()
    }

    /** Presses the positive button of the alert showing last. */
    fun confirmAlert() {
        // Only showing AppCompat alerts count; lastOrNull picks the one shown most recently, so an
        // alert over another dialog is chosen.
        val alert = waitFor { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it is androidx.appcompat.app.AlertDialog } }
        (alert as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** Posts to the stand-in in the app's session, as the app does: to read what the server holds now. */
    fun serverCall(op: String, body: String = "{}"): JsonObject {
        val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        // The body must be a JSON object; the session is added to it under Consumer.
        val request = JsonParser.parseString(body).asJsonObject
        request.add("Consumer", JsonObject().apply {
            // An empty id is sent when no session token is stored yet.
            add("Session", JsonObject().apply { addProperty("Id", prefs.getString("key_auth_session_token", "")) })
        })
        // The op is appended to the stored base URL, so grantedLicence must have run first.
        val connection = URL(prefs.getString("key_license_api_url", null) + "/" + op).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        // Closing the stream through use sends the whole body.
        connection.outputStream.use { it.write(request.toString().toByteArray()) }
        // HttpURLConnection throws on an error HTTP status when the input stream is read, so a
        // failing call ends the test.
        return connection.inputStream.use { JsonParser.parseString(String(it.readBytes())).asJsonObject }
    }

    /** Clicks the first view (or its clickable parent) whose text is this, waiting until one shows. */
    fun click(root: () -> View, text: String) {
        val view = waitFor { find(root()) { it is TextView && it.text.toString() == text } }
        var target: View? = view
        // Climbs parents until one is clickable; if none is, the text view itself is clicked.
        while (target != null && !target.isClickable) target = target.parent as? View
        (target ?: view).performClick()
        idle()
    }

    /**
     * Opens the activity that this one started, as the system would; system requests (no component, such as for
     * permissions) and the login's start of the main screen, when another screen is asked for, are passed over.
     */
    fun <T : Activity> open(from: Activity, type: Class<T>): T {
        val intent = waitFor {
            // nextStartedActivity takes each intent off the queue, so intents passed over are
            // gone; a null ends the sequence and waitFor tries again.
            generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull {
                // Only MainActivity intents are passed over when another screen is asked for;
                // intents with no component always are.
                it.component != null && (type == MainActivity::class.java || it.component!!.className != MainActivity::class.java.name)
            }
        }
        // Fails with the started class instead of building the wrong screen.
        if (intent.component!!.className != type.name) throw AssertionError("started ${intent.component!!.className}")
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun scan(barcode: String) {
        DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast(barcode)
        // Runs the main looper so work posted by the broadcast happens before the method returns.
        idle()
    }

    /**
     * Peeks without taking the intent off the queue, unlike open, which takes it.
     */
    fun startedBy(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    /** Picks the item with this title from the activity's toolbar menu, as a tap on it does. */
    fun clickMenu(activity: Activity, title: String) {
        // Uses this activity's R.id.toolbar, unlike menuAction, which takes the first Toolbar
        // under any view.
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        val item = waitFor { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title.toString() == title } }
        (menu as androidx.appcompat.view.menu.MenuBuilder).performItemAction(item, 0)
        idle()
    }

    /** The dialog showing last, once one shows. */
    fun dialog(): Dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }

    fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        // Visibility is the view's own, so a visible child of a hidden parent is still collected;
        // texts come in depth-first order.
        collect(view) { if (it is TextView && it.visibility == View.VISIBLE && it.text.isNotEmpty()) out.add(it.text.toString()) }
        return out
    }

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun find(view: View, match: (View) -> Boolean): View? {
        // Pre-order, depth first: the view itself, then each child in index order, returning the
        // first match.
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    fun collect(view: View, action: (View) -> Unit) {
        action(view)
        // Visits every view under the root, the root included.
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), action)
    }

    /**
     * Runs every task queued on the main looper until none is left.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Maps false to null so waitFor keeps polling; returns true once the condition holds.
     */
    fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

    /** Runs the main looper until the value shows (server calls answer on other threads). */
    fun <T> waitFor(value: () -> T?): T {
        // A wall-clock deadline of 15 seconds from the first call.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // Runs the main looper first, so answers already delivered are handled before the
            // value is checked.
            idle()
            value()?.let { return it }
            // Checked after the value, so a value that shows just past the deadline is still
            // returned.
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            // Sleeping 20 ms gives the server and worker threads time between polls.
            Thread.sleep(20)
        }
    }
}
