/*
 * Adds two wifi log entries, checks that the list use case returns them newest first by their
 * timestamp strings, and then clears the log.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.other.WifiLog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class WifiLogListUseCaseTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun wifiLogIsListedNewestFirstAndCleared() {
        io { WifiLogListUseCase.addWifiLog(WifiLog("office", "aa:bb", "20240105080000000")) }
        io { WifiLogListUseCase.addWifiLog(WifiLog("store", "cc:dd", "20240105090000000")) }

        // "store" has the later timestamp, so it must be listed first even though it was added
        // second.
        val logs = WifiLogListUseCase().awaitData { it.size == 2 }
        assertEquals(listOf("store", "office"), logs.map { it.ssid })

        io { WifiLogListUseCase.clearLogs() }
        WifiLogListUseCase().awaitData { it.isEmpty() }
    }
}
