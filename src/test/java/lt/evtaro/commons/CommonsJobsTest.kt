/*
 * Robolectric tests of the commons layer, run under TestApplication. They cover barcode broadcasts
 * reaching the one registered listener and GS1 parsing. They also cover conversions between the
 * 17-digit API date string and display formats, and a crash log that the periodic upload work
 * sends through the application's hook and then deletes.
 */
package lt.evtaro.commons

import android.os.Looper
import android.util.Base64
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import lt.evtaro.commons.utils.DateOps
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.commons.utils.barcode.BarcodeListener
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo
import lt.evtaro.commons.utils.crash.DgsCrashManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CommonsJobsTest {

    @Test
    fun scanBroadcastReachesTheRegisteredListener() {
        val scans = mutableListOf<Pair<String, Gs1BarcodeInfo?>>()
        ApplicationBase.registerBarcodeListener(object : BarcodeListener {
            override fun onReceiveBarcode(barcode: String, gs1info: Gs1BarcodeInfo?) {
                scans.add(barcode to gs1info)
            }
        })
        DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast("4770001234567")
        // The broadcast is delivered on the main looper, so the looper must run before the
        // listener has seen the scan.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("4770001234567", scans.single().first)

        ApplicationBase.unregisterBarcodeListener()
        // After unregistering, the second scan reaches no one, so the list stays at one entry.
        DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast("4770001234568")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, scans.size)
    }

    @Test
    fun gs1BarcodeGivesGtinLotExpiryAndWeight() {
        // The string holds identifier 01 (a 14-digit GTIN) and 17 (expiry as YYMMDD). It also
        // holds 10 (a variable-length lot, closed by the group separator because another field
        // follows) and 3102 (net weight in kilograms with two decimals, so 001250 gives 12.50).
        val info = Gs1BarcodeInfo("0105901234123457" + "17261200" + "10LOT42\u001D" + "3102001250")
        assertTrue(info.isValidGs1Barcode)
        assertEquals("05901234123457", info.getBarcode())
        assertEquals("LOT42", info.lotNo)
        // Day 00 is the last day of the month.
        assertEquals("20261231000000000", info.expiryAsApiDateFormat)
        assertEquals(12.5, info.weight, 0.0001)
        assertTrue(info.isSame("05901234123457", "LOT42", "20261231"))
    }

    @Test
    fun apiDatesTurnIntoDisplayFormatsAndBack() {
        // The API string is year, month, day, hour, minute, second and milliseconds; here the time
        // is 14:30:05.123.
        assertEquals("2026-03-09", DateUtils.getParsedDate("20260309143005123", DateType.DATE))
        assertEquals("2026-03-09 14:30", DateUtils.getParsedDate("20260309143005123", DateType.FULL))
        assertEquals("14:30:05", DateUtils.getParsedDate("20260309143005123", DateType.HR_MIN_SEC))
        assertEquals("--:--", DateUtils.getParsedDate(null, DateType.DATE))
        // The month argument is zero-based, as in the date picker, so 2 gives March. The time is
        // then cleared or set to 23:59:59.999.
        assertEquals("20260309000000000", DateUtils.getApiDateStringFromDatePicker(2026, 2, 9, DateOps.REMOVE_TIME))
        assertEquals("20260309235959999", DateUtils.getApiDateStringFromDatePicker(2026, 2, 9, DateOps.SET_MAX_TIME))
    }

    @Test
    fun crashIsWrittenThenUploadedAndRemoved() {
        val context = RuntimeEnvironment.getApplication()
        // uploads is shared by every test in the process, so it is cleared here so that single()
        // below sees only this crash.
        TestApplication.uploads.clear()

        // Without a handler before it, the crash is written once.
        Thread.setDefaultUncaughtExceptionHandler(null)
        DgsCrashManager.DgsCrashHandler().uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        assertEquals(1, FileUtils.getCrashLogFiles()!!.size)

        // ApplicationBase started the periodic upload work.
        val workManager = WorkManager.getInstance(context)
        // There must be exactly one work under this unique name, or single() throws.
        val work = workManager.getWorkInfosForUniqueWork("dgs_crash_upload").get().single()
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Periodic work waits for its constraints and its interval. The test driver marks both as
        // met so the work runs now.
        driver.setAllConstraintsMet(work.id)
        driver.setPeriodDelayMet(work.id)
        // CoroutineWorker runs on its own dispatcher.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 s, running the main looper between checks. The log file disappears
        // once the upload has succeeded.
        while (FileUtils.getCrashLogFiles()!!.isNotEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val (date, tag, content) = TestApplication.uploads.single()
        // The date has the 17-character API length, and the tag is the exception's simple class
        // name. The content is the log in Base64.
        assertEquals(17, date.length)
        assertEquals("IllegalStateException", tag)
        assertTrue(String(Base64.decode(content, Base64.DEFAULT)).contains("boom"))
        assertEquals(0, FileUtils.getCrashLogFiles()!!.size)
    }
}
