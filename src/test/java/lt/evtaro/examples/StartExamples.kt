package lt.evtaro.examples

import lt.evtaro.examples.ExampleSupport.legacyExample
import lt.evtaro.examples.ExampleSupport.navigate
import lt.evtaro.examples.ExampleSupport.print
import lt.evtaro.examples.ExampleSupport.salesExample
import lt.renbevan.pickerWHM.AppTestSupport
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

/**
 * Start commands of the examples (README, "Examples"): each starts the stand-in server, leaves the state a granted
 * licence leaves, logs in, opens the example and prints what it shows; -Dopen=<menu title> then opens that menu item
 * and prints what shows on top.
 */
@RunWith(RobolectricTestRunner::class)
class StartSalesExample {
    @After
    fun stop() = WarehouseServer.stop()

    @Test
    fun start() {
        val main = salesExample(System.getProperty("data", "stubs/data/warehouse.json"))
        println("Sales example: ${main.javaClass.name}")
        print(main.window.decorView)
        System.getProperty("open")?.let { title ->
            navigate(main, title)
            Thread.sleep(1000)
            AppTestSupport.idle()
            val top = main.supportFragmentManager.fragments.last()
            println("Opened: ${top.javaClass.name}")
            top.view?.let { print(it) }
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
            AppTestSupport.idle()
            org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity()?.let { println("Started: ${it.component?.className}") }
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("Dialog: ${it.javaClass.name}"); print(it.window!!.decorView) }
        }
    }
}
