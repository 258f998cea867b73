/*
 * Drives DatalibExample end to end. It grants a licence on the local warehouse server from a
 * chosen data file and sets the asset licence modules. It then runs the example on the IO
 * dispatcher, printing each line, and runs the main looper until the example ends.
 */
package lt.evtaro.datalib.examples

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.Utils
import lt.renbevan.pickerWHM.AppTestSupport
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.warehouse.WarehouseServer

/**
 * Runs DatalibExample under Robolectric against the stand-in server, from the state a granted licence
 * with the fixed asset and disposable item modules leaves, and prints what each call gives. Run it with
 * the README's command.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RunDatalibExample {
    /** The HTTP log of each call is left out of what is printed. */
    private val httpLog = Logger.getLogger("okhttp3.OkHttpClient").apply { level = Level.WARNING }

    @Test
    fun run() {
        // The data file comes from the system property "data", defaulting to the usual file.
        println("Stand-in server: " + AppTestSupport.grantedLicence(System.getProperty("data", "stubs/data/warehouse.json")))
        Utils.setSharedPref("key_license_modules", AppTestSupport.ASSET_LICENCE_MODULES)
        val example = CoroutineScope(Dispatchers.IO).async { DatalibExample.run("jonas", "pick123") { println(it) } }
        // the example's LiveData answers come on the main looper
        while (!example.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The server is stopped first. Awaiting then rethrows any failure of the example, which
        // fails the test.
        WarehouseServer.stop()
        runBlocking { example.await() }
    }
}
