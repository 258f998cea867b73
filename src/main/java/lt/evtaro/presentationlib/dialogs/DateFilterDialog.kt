/*
 * Asks for a date range in a dialog shown on construction and passes the chosen bounds to
 * listener. The defaults come from DateUtils.getDateBefore(minusDays = 7) and getDateCurrentMax.
 * Tapping either field opens a system date picker, which stores the day in dateFrom or dateTo as
 * an API string and shows it in the field in parsed DATE form. The listener gets those stored
 * strings, not the displayed text, and onCancel runs only when the dialog is cancelled.
 */
package lt.evtaro.presentationlib.dialogs

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import lt.evtaro.commons.utils.DateOps
import lt.evtaro.commons.utils.DateType
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.databinding.DialogDateFilterBinding
import lt.evtaro.presentationlib.views.PickerTextInput

class DateFilterDialog(
    val context: Context,
    listener: (dateFrom: String, dateTo: String) -> Unit,
    onCancel: (() -> Unit)? = null
) {

    /**
     * Both bounds hold API-format strings and change only through the picker callback. OK passes
     * whatever they hold at that moment, defaults included.
     */
    private var dateFrom: String = DateUtils.getDateBefore(minusDays = 7)
    private var dateTo: String = DateUtils.getDateCurrentMax()

    init {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.title_date_filter)
        val binding = DialogDateFilterBinding.inflate(LayoutInflater.from(context))
        builder.setView(binding.root)

        binding.etDateFrom.textInputEditText.setText(DateUtils.getParsedDate(dateFrom, DateType.DATE))
        binding.etDateTo.textInputEditText.setText(DateUtils.getParsedDate(dateTo, DateType.DATE))

        // Returning true on ACTION_UP consumes the tap and opens the picker; other actions return
        // false and are handled as usual.
        binding.etDateFrom.textInputEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker(binding.etDateFrom)
                true
            } else {
                false
            }
        }

        binding.etDateTo.textInputEditText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                showDatePicker(binding.etDateTo)
                true
            } else {
                false
            }
        }

        // OK dismisses rather than cancels, so onCancel does not run on this path.
        builder.setPositiveButton(R.string.btn_ok) { dialog, _ ->
            listener(dateFrom, dateTo)
            dialog.dismiss()
        }
        builder.setNegativeButton(R.string.btn_close) { dialog, _ ->
            dialog.cancel()
        }
        // Runs for the Close button and for back or outside-touch cancellation.
        builder.setOnCancelListener {
            onCancel?.invoke()
        }
        builder.show()
    }

    private fun showDatePicker(editText: PickerTextInput) {
        // The picker always opens on today's date, not on the value already shown in the field.
        val cal = Calendar.getInstance()
        val picker = DatePickerDialog(
            context, { _, year, month, dayOfMonth ->
                if (R.id.et_date_from == editText.id) {
                    // The From bound is built with REMOVE_TIME and the To bound with SET_MAX_TIME.
                    dateFrom = DateUtils.getApiDateStringFromDatePicker(
                        year,
                        month,
                        dayOfMonth,
                        DateOps.REMOVE_TIME
                    )
                    editText.textInputEditText.setText(DateUtils.getParsedDate(dateFrom, DateType.DATE))

                } else if (R.id.et_date_to == editText.id) {
                    dateTo = DateUtils.getApiDateStringFromDatePicker(
                        year,
                        month,
                        dayOfMonth,
                        DateOps.SET_MAX_TIME
                    )
                    editText.textInputEditText.setText(DateUtils.getParsedDate(dateTo, DateType.DATE))
                }
            },
            cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH)
        )
        picker.show()
    }
}
