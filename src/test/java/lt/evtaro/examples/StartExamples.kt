/*
 * Two JUnit runs that open an example and print its screen; when the open property names a menu
 * item, they also print what that item opens. The sales run picks the item, then waits for a new
 * fragment on top that has its view and whose lists have stopped refreshing. The legacy run
 * instead follows the activity the item starts and waits for its progress dialogs to close, then
 * also prints any dialog still showing. The data property chooses the server's data file.
 */
package lt.evtaro.examples

import android.app.Activity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import lt.evtaro.examples.ExampleSupport.legacyExample
import lt.evtaro.examples.ExampleSupport.navigate
import lt.evtaro.examples.ExampleSupport.print
import lt.evtaro.examples.ExampleSupport.salesExample
import lt.evtaro.legacycorelib.dialogs.system.RenbevanProgressDialog
import lt.renbevan.pickerWHM.AppTestSupport.find
import lt.renbevan.pickerWHM.AppTestSupport.waitFor
import lt.renbevan.pickerWHM.AppTestSupport.waitUntil
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

/**
 * Start commands of the examples (README, "Examples"): each starts the stand-in server, leaves the state a granted
 * licence leaves, logs in, opens the example and prints what it shows; -Dopen=<menu title> then opens that menu item,
 * waits until what it opens has loaded and prints it.
 */
@RunWith(RobolectricTestRunner::class)
class StartSalesExample {
    /**
     * Runs even when the test fails, so the server is always stopped after the run.
     */
    @After
    fun stop() = WarehouseServer.stop()

    @Test
    fun start() {
        val main = salesExample(System.getProperty("data", "stubs/data/warehouse.json"))
        println("Sales example: ${main.javaClass.name}")
        print(main.window.decorView)
        System.getProperty("open")?.let { title ->
            val menu = main.supportFragmentManager.fragments.last()
            navigate(main, title)
            // Waits for a fragment other than the one on top before the pick (menu) that already
            // has its view.
            val top = waitFor { main.supportFragmentManager.fragments.lastOrNull()?.takeIf { it !== menu && it.view != null } }
            // lists show their refresh while they load
            waitUntil { find(top.requireView()) { it is SwipeRefreshLayout && it.isRefreshing } == null }
            println("Opened: ${top.javaClass.name}")
            print(top.requireView())
        }
    }
}

@RunWith(RobolectricTestRunner::class)
class StartLegacyExample {
    @After
    fun stop() = WarehouseServer.stop()

    @Test
    fun start() {
        val main = legacyExample(System.getProperty("data", "stubs/data/warehouse.json"))
        println("Legacy example: ${main.javaClass.name}")
        print(main.window.decorView)
        System.getProperty("open")?.let { title ->
            navigate(main, title)
            // Drains the started intents, dropping those without a component, and takes the first
            // that names an activity class; with none, only a dialog can be printed.
            generateSequence { shadowOf(main).nextStartedActivity }.firstOrNull { it.component != null }?.let { intent ->
                println("Started: ${intent.component!!.className}")
                // The activity class is loaded by name from the intent and set up with that same
                // intent.
                val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
                // Waits until no progress dialog of the legacy library is showing, so the print
                // shows the screen after its load.
                waitUntil { ShadowDialog.getShownDialogs().none { it is RenbevanProgressDialog && it.isShowing } }
                print(screen.window.decorView)
            }
            // Prints the latest dialog only while it is still showing.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("Dialog: ${it.javaClass.name}"); print(it.window!!.decorView) }
        }
    }
}
