/*
 * Wraps the platform DatePickerDialog so the initial date comes from one RenbevanDatePickerDate
 * holder instead of three separate ints.
 */
package lt.evtaro.legacycorelib.dialogs.system;

import android.app.DatePickerDialog;
import android.content.Context;

public class RenbevanDatePickerDialog extends DatePickerDialog {

    public RenbevanDatePickerDialog(Context context, OnDateSetListener listener,
                                 RenbevanDatePickerDate dpDate) {
        // The fields pass straight through, so month follows DatePickerDialog's zero-based
        // convention, 0 for January.
        super(context, listener, dpDate.year, dpDate.month, dpDate.day);
    }


    /**
     * The values are read only at construction; changing them afterwards does not move the picker.
     */
    public static class RenbevanDatePickerDate {
        public int year;
        public int month;
        public int day;

        public RenbevanDatePickerDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }
}
