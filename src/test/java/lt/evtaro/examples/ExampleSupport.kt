/*
 * Opens the two examples in Robolectric the way a user reaches them, then drives them and prints
 * their screens. Each opener gives the device an id and writes the state a granted licence leaves.
 * It then launches the example and follows the intent the example starts to the login screen.
 * After logging in, it builds the example anew once the login has handed on. navigate, top and
 * print then work on the returned activity: navigate picks a drawer item, top waits for the screen
 * that opens, and print dumps what is visible.
 */
package lt.evtaro.examples

import android.app.Activity
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.google.android.material.navigation.NavigationView
import lt.evtaro.legacycorelib.utils.RenbevanUtils
import lt.evtaro.loginlib.LoginActivity
import lt.renbevan.pickerWHM.AppTestSupport
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubs.warehouse.WarehouseServer

/** What the example runners and tests share: the examples opened behind a granted licence and a login, their menus. */
object ExampleSupport {

    /** The sales example as a user reaches it: behind a granted licence, it hands on to the login screen first. */
    fun salesExample(dataFile: String = "stubs/data/warehouse.json"): SalesExampleActivity {
        device()
        // device() runs first so the id is in place when the granted licence's state is written.
        AppTestSupport.grantedLicence(dataFile)
        // Robolectric runs no WorkManager scheduler of its own: the sync screen's works run as they are enqueued.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication())
        val first = Robolectric.buildActivity(SalesExampleActivity::class.java).setup().get()
        val toLogin = waitFor { shadowOf(first).nextStartedActivity } // taken off the started list: the next one is the login's
        // Fails with the started component in its message if the example went anywhere but the
        // login screen.
        check(toLogin.component!!.className == LoginActivity::class.java.name) { "started ${toLogin.component}" }
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()
        AppTestSupport.enter(login, "jonas", "pick123")
        // Only waits for the login to start its next screen; that intent is not used, and the
        // example below is built without it.
        waitFor { shadowOf(login).nextStartedActivity }
        return Robolectric.buildActivity(SalesExampleActivity::class.java).setup().get()
    }

    /** The legacy example behind the state a granted legacy licence leaves (the server's address), after the legacy login. */
    fun legacyExample(dataFile: String = "stubs/data/warehouse.json"): LegacyExampleActivity {
        val app = RuntimeEnvironment.getApplication()
        device()
        // Starts the warehouse server on the given data file; the base address it returns becomes
        // the legacy web-service URL and the source of the second address below.
        val base = WarehouseServer.start(dataFile)
        RenbevanUtils.setSecurePref(app, "pref_ws_url_key", base)
        RenbevanUtils.setSecurePref(app, "pref_lic_name", "Test warehouse")
        // as the legacy licence screen stores the licence's second address
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_license_mvs_api_url", "$base/mvs/").apply()
        val first = Robolectric.buildActivity(LegacyExampleActivity::class.java).setup().get()
        val toLogin = waitFor { shadowOf(first).nextStartedActivity }
        // The login is built from the intent the example started, so it runs as if launched by it.
        val login = Robolectric.buildActivity(lt.evtaro.legacycorelib.activities.LoginActivity::class.java, toLogin).setup().get()
        login.findViewById<EditText>(lt.evtaro.legacycorelib.R.id.et_username).setText("jonas")
        login.findViewById<EditText>(lt.evtaro.legacycorelib.R.id.et_password).setText("pick123")
        login.findViewById<View>(lt.evtaro.legacycorelib.R.id.btn_login_request).performClick()
        // The legacy login hands on to the app's start action; an older app has its main screen there.
        val toMain = waitFor { generateSequence { shadowOf(login).nextStartedActivity }.firstOrNull { it.action == app.packageName + ".START_MAIN_ACTIVITY" } }
        // Built with the start intent the login sent, not a fresh one, so the example sees the
        // same intent an app launched from the login would.
        return Robolectric.buildActivity(LegacyExampleActivity::class.java, toMain).setup().get()
    }

    /** The device's id, which every device has (Robolectric's has none); the one the granted licence holds. */
    private fun device() =
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")

    /** Picks the drawer item with this title, as a user does. */
    fun navigate(activity: Activity, title: String) {
        // The two examples keep their drawer under different ids, one per library.
        val drawer = activity.findViewById<NavigationView>(
            if (activity is LegacyExampleActivity) lt.evtaro.legacycorelib.R.id.nv_view else lt.evtaro.presentationlib.R.id.nav_view)
        val items = mutableListOf<MenuItem>()
        // Flattens the menu one level deep, top items followed by the items of their submenus, so
        // a title inside a group can be matched too.
        for (i in 0 until drawer.menu.size()) drawer.menu.getItem(i).let { items += it; it.subMenu?.let { s -> for (j in 0 until s.size()) items += s.getItem(j) } }
        // first throws if no item has exactly this title.
        val item = items.first { it.title.toString() == title }
        // The legacy activity handles drawer picks itself; in the sales example its main menu
        // fragment does.
        if (activity is LegacyExampleActivity) activity.onNavigationItemSelected(item)
        else (activity as SalesExampleActivity).getMainMenuFragment()!!.onNavigationItemSelected(item)
        AppTestSupport.idle()
    }

    /** The screen the example shows on top, once it is of this type. */
    inline fun <reified T : DialogFragment> top(activity: FragmentActivity): T =
        waitFor { activity.supportFragmentManager.fragments.lastOrNull() as? T }

    /**
     * Prints the visible view tree depth first, one line per text view that has text or a hint,
     * indenting two more spaces per level; when the text is empty the hint is shown in brackets
     * instead.
     */
    fun print(view: View, indent: String = "") {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.visibility != View.VISIBLE) return
        // Text views with neither text nor hint are left out, so the dump shows only readable
        // content.
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty()))
            println("$indent${view.javaClass.simpleName}: ${view.text.ifEmpty { "[" + view.hint + "]" }}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), "$indent  ")
    }
}
