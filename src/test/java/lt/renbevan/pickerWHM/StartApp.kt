/*
 * Starts MainActivity under Robolectric with the WarehouseServer running, and prints the visible
 * text of the first real screen as an indented view tree. The server starts first so that its base
 * URL can go into the default preferences, along with a licence key, before any activity is built.
 * Each activity is built with setup() and followed by an idle of the main looper, so work it
 * posted has run before its screen is read.
 */
package lt.renbevan.pickerWHM

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import lt.renbevan.pickerWHM.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.warehouse.WarehouseServer

/**
 * Starts the app from its launcher under Robolectric, with the stand-in server running and the state a
 * granted licence leaves, and prints what the first screen shows. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        // The data file comes from the "data" system property, or this path when the property is
        // not set.
        val base = WarehouseServer.start(System.getProperty("data", "stubs/data/warehouse.json"))
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("key_license_api_url", base)
            .putString("key_dev_license_key", "PickerLight#1.0.0.0")
            .apply()
        // setup() takes the activity through create, start and resume, and idle() then runs
        // whatever the activity posted to the main looper.
        var screen: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The launcher hands on to the login screen while no one is logged in.
        shadowOf(screen).nextStartedActivity?.let {
            // The next activity is built from the started intent's component class and from the
            // intent itself, so it gets the same extras.
            screen = Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        println("Stand-in server: $base")
        println("First screen: ${screen.javaClass.name}")
        // The dump starts at the window's decor view, so it covers toolbars and dialogs drawn into
        // this window as well as the content view.
        show(screen.window.decorView, "")
        WarehouseServer.stop()
    }

    /**
     * Walks the tree depth first and adds two spaces of indent per level.
     */
    private fun show(view: View, indent: String) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && (view.text.isNotEmpty() || !view.hint.isNullOrEmpty()))
            // When the text is empty, the hint is printed in square brackets instead.
            println("$indent${view.javaClass.simpleName}: ${view.text.ifEmpty { "[" + view.hint + "]" }}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
