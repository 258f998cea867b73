/*
 * Chains two platform pickers on one Calendar. Constructing the object opens the date picker with
 * today preselected, and choosing a date opens the time picker, whose choice completes the
 * Calendar that is then formatted for the listener. If either picker is cancelled, its set
 * callback never runs and the listener is not called.
 */
package lt.evtaro.presentationlib.dialogs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Picks a date, then a time of that day, starting from now; the listener gets the moment as an
 * API date string (yyyyMMddHHmmssSSS).
 */
class DateTimePickerDialog(
    private val context: Context,
    private val listener: (String) -> Unit
) {
    /**
     * Shared by both steps; the date step changes only year, month and day, so the time picker
     * opens at the current time of day.
     */
    private val calendar = Calendar.getInstance()

    init {
        DatePickerDialog(
            context, { _, year, month, dayOfMonth ->
                calendar.set(year, month, dayOfMonth)
                // The month arrives zero-based, as Calendar.set expects, so it is stored unchanged
                // before the time step opens.
                showTimePicker()
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        ).show()
    }

    private fun showTimePicker() {
        TimePickerDialog(
            context, { _, hourOfDay, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                // Seconds and milliseconds are zeroed so the string always ends in 00000, e.g.
                // 14:05 ends it in 140500000.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                listener(SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(calendar.time))
            },
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE),
            DateFormat.is24HourFormat(context)
        ).show()
    }
}
