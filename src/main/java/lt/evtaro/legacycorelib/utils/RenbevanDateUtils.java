package lt.evtaro.legacycorelib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanDatePickerDialog;

/**
 * Date utility class.
 */
public class RenbevanDateUtils {

    /**
     * Date format enumeration.
     */
    public enum RenbevanDateFormat {DATE_ONLY, TIME_ONLY, DATE_FULL, MONTH_DAY}

    // Date and time undefined string.
    private static final String UNDEF_TIME = "--:--";

    // Date format used by web services.
    private static final SimpleDateFormat mWSDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * Gets current date in web service valid format.
     *
     * @return Date in web service valid format.
     */
    public static String getCurrentDateString() {
        // SimpleDateFormat is not thread safe, and this shared instance is used by every method
        // here, so concurrent calls can corrupt results.
        return mWSDateFormat.format(Calendar.getInstance().getTime());
    }

    /**
     * Converts date string to DatePicker date object.
     *
     * @param  date Date string.
     * @return      Converted date object.
     */
    public static RenbevanDatePickerDialog.RenbevanDatePickerDate convertToDatePickerDate(String date) {
        // On a parse failure the calendar keeps the current time, so today's date is returned
        // instead of an error.
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(mWSDateFormat.parse(date));
        } catch (ParseException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("TIME_PARSE_EXCEPTION", e.getMessage());
        }

        // Calendar.MONTH is zero-based, so January is 0 in the picker date.
        return new RenbevanDatePickerDialog.RenbevanDatePickerDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Gets device date according to calendar text type like tomorrow, next work day.
     *
     * @param  typeId Calendar type string id.
     * @return        Calendar date according to type.
     */
    public static RenbevanDatePickerDialog.RenbevanDatePickerDate getTypedDate(int typeId) {
        // Any type id other than the two below returns today.
        Calendar cal = Calendar.getInstance();
        if (typeId == R.string.title_tomorrow) {
            cal.add(Calendar.DATE, 1);
        } else if (typeId == R.string.title_next_work_day) {
            int day = cal.get(Calendar.DAY_OF_WEEK);
            // Friday, Saturday and Sunday all jump forward to the next Monday; other weekdays move
            // one day ahead.
            if (day == Calendar.SATURDAY || day == Calendar.SUNDAY || day == Calendar.FRIDAY) {
                setToNextDayOfWeek(cal, Calendar.MONDAY);
            } else {
                cal.add(Calendar.DATE, 1);
            }
        }

        return new RenbevanDatePickerDialog.RenbevanDatePickerDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Sets calendar to specific day of week.
     *
     * @param  calendar  Calendar object to set day of week.
     * @param  dayOfWeek Day of week to set.
     */
    private static void setToNextDayOfWeek(Calendar calendar, int dayOfWeek) {
        int today = calendar.get(Calendar.DAY_OF_WEEK);
        // Steps one day at a time, so it always moves forward within the coming week.
        while (today != dayOfWeek) {
            calendar.add(Calendar.DAY_OF_WEEK, 1);
            today = calendar.get(Calendar.DAY_OF_WEEK);
        }
    }

    /**
     * Converts DatePicker date to WS var type date string.
     *
     * @param  dpDate Date picker date to convert.
     * @return        Converted web service date string value.
     */
    public static String convertFromDatePickerDate(RenbevanDatePickerDialog.RenbevanDatePickerDate dpDate) {
        Calendar cal = Calendar.getInstance();
        // Only year, month and day are set; the time of day comes from the current time, so the
        // output's time part varies between calls.
        cal.set(dpDate.year, dpDate.month, dpDate.day);
        return mWSDateFormat.format(cal.getTime());
    }

    /**
     * Formats string date to specified format.
     *
     * @param  dateString Date string to be formatted.
     * @return Formatted date string.
     */
    public static String getFormattedDate(String dateString, RenbevanDateFormat dateFormat) {
        // A null input gives "--:--", which isValidDateString treats as invalid.
        if (dateString == null) {
            return UNDEF_TIME;
        }

        // An enum value without a case keeps the locale's default pattern.
        SimpleDateFormat sdf = new SimpleDateFormat();
        switch (dateFormat) {
            case DATE_ONLY:
                sdf.applyPattern("yyyy-MM-dd");
                break;
            case TIME_ONLY:
                sdf.applyPattern("HH:mm");
                break;
            case DATE_FULL:
                sdf.applyPattern("yyyy-MM-dd HH:mm");
                break;
            case MONTH_DAY:
                sdf.applyLocalizedPattern("MM-dd");
                break;
            default:
                break;
        }

        Date date;
        try {
            // Input must be in the 17-digit web service form, for example 20161104153000000.
            date = mWSDateFormat.parse(dateString);
        } catch (ParseException e) {
            RenbevanLogActivity.RenbevanLogger.logToConsole("TIME_PARSE_EXCEPTION", e.getMessage());
            return UNDEF_TIME;
        }
        return sdf.format(date);
    }

    /**
     * Formats date string for MVS title date which can look like 161104 that means 2016-11-04.
     *
     * @param dateString Date string to be formatted.
     * @return           Formatted date string.
     */
    public static String getFormattedDateMVS(String dateString) {
        if (dateString == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyy-MM-dd");

        // Two-digit years are resolved by SimpleDateFormat's window around the current date, so
        // 161104 gives 2016-11-04.
        DateFormat format2 = new SimpleDateFormat("yyMMdd");
        Date date;
        try {
            date = format2.parse(dateString);
        } catch (ParseException e) {
            return null;
        }

        return sdf.format(date);
    }

    /**
     * Checks if provided date string is valid.
     *
     * @param  dateStr Date string to be checked.
     * @return         Whether provided time string is valid.
     */
    public static boolean isValidDateString(String dateStr) {
        // Rejects null, empty and the "--:--" placeholder that the formatting methods return on
        // failure.
        return dateStr != null && !dateStr.isEmpty() && !dateStr.equals(UNDEF_TIME);
    }
}
