/*
 * Drives the date dialogs under Robolectric by taking each dialog they open from
 * ShadowDialog.getLatestDialog, setting its picker and pressing its positive button, then checks
 * what reaches the callback. The date-and-time dialog opens its time picker only after the date is
 * confirmed. The filter dialog opens its picker from a touch on the from field. An idle() after
 * every click is needed before the next lookup, or the lookup returns the dialog that is already
 * closing.
 */
package lt.evtaro.presentationlib.dialogs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.hostActivity
import lt.evtaro.presentationlib.idle
import lt.evtaro.presentationlib.views.PickerTextInput
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DateDialogsTest {

    @Test
    fun dateTimePickerReturnsThePickedMomentAsAnApiDate() {
        // Set only by the callback, so it stays null and fails the assertion if the dialog never
        // calls back.
        var picked: String? = null
        DateTimePickerDialog(hostActivity()) { picked = it }

        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The picker's month is zero-based: 4 comes out as 05 in the expected string.
        date.updateDate(2024, 4, 17)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the main looper so the positive click's handling opens the time dialog before it is
        // looked up.
        idle()
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(13, 45)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Expected: year, month and day from the date picker, hour and minute from the time
        // picker, then zeroed seconds and milliseconds.
        assertEquals("20240517134500000", picked)
    }

    @Test
    fun dateFilterReturnsThePickedStartDayAndTodayAsItsEnd() {
        var range: Pair<String, String>? = null
        DateFilterDialog(hostActivity(), { from, to -> range = from to to })
        val filter = ShadowDialog.getLatestDialog() as AlertDialog

        val from = filter.findViewById<PickerTextInput>(R.id.et_date_from)!!.textInputEditText
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP touch at the field's origin, with equal down and event times, is what
        // opens its date picker here.
        from.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Month 0 is the first month, shown as 01 in the expected start.
        picker.updateDate(2024, 0, 2)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        filter.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals("20240102000000000", range?.first)
        // The end is compared with DateUtils.getDateCurrentMax() computed at assertion time, so
        // both sides follow the same clock.
        assertEquals(DateUtils.getDateCurrentMax(), range?.second)
    }
}
