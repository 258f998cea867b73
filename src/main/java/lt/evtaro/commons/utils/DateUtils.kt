package lt.evtaro.commons.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import lt.evtaro.commons.R

/**
 * Dates as the API sends them: 17 digits, yyyyMMddHHmmssSSS.
 */
object DateUtils {
    private const val API_FORMAT = "yyyyMMddHHmmssSSS"
    private const val UNDEF_DATE = "--:--"

    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.getDefault())

    private fun pattern(type: DateType) = when (type) {
        DateType.DATE -> "yyyy-MM-dd"
        DateType.TIME -> "HH:mm"
        DateType.FULL -> "yyyy-MM-dd HH:mm"
        DateType.MONTH_DAY -> "MM-dd"
        DateType.HR_MIN_SEC -> "HH:mm:ss"
        DateType.DEBUG -> "yyyy-MM-dd HH:mm:ss.SSS"
    }

    private fun toApi(calendar: Calendar): String = format(API_FORMAT).format(calendar.time)

    fun getDateFromApiString(date: String?): Date? = try {
        if (date == null) null else format(API_FORMAT).parse(date)
    } catch (e: ParseException) {
        null
    }

    fun getDateString(pattern: String): String = format(pattern).format(Date())

    fun getCurrentDateAPIString(): String = getDateString(API_FORMAT)

    fun getParsedDate(date: String?, type: DateType): String {
        val parsed = getDateFromApiString(date) ?: return UNDEF_DATE
        return format(pattern(type)).format(parsed)
    }

    /** GS1 dates are YYMMDD; a day of 00 stands for the last day of the month. */
    fun fromGS1Date(gs1: String?, pattern: String): String? {
        if (gs1 == null || gs1.length != 6) return null
        val parsed = try {
            SimpleDateFormat("yyMMdd", Locale.getDefault()).apply { isLenient = false }
                .parse(gs1.substring(0, 4) + "01")
        } catch (e: ParseException) {
            return null
        } ?: return null
        val calendar = Calendar.getInstance().apply { time = parsed }
        val day = gs1.substring(4).toIntOrNull() ?: return null
        calendar.set(Calendar.DAY_OF_MONTH,
            if (day == 0) calendar.getActualMaximum(Calendar.DAY_OF_MONTH) else day)
        return format(pattern).format(calendar.time)
    }

    fun getApiDateStringFromDatePicker(year: Int, month: Int, day: Int, ops: DateOps): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return toApi(if (ops == DateOps.REMOVE_TIME) calendar.minDayTime() else calendar.maxDayTime())
    }

    fun getDateBefore(minusDays: Int): String =
        toApi(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -minusDays) }.minDayTime())

    fun getDateCurrentMax(): String = toApi(Calendar.getInstance().maxDayTime())

    fun getFancyDateDurationString(start: String?, end: String?, type: FancyDurationType): String {
        val from = getDateFromApiString(start) ?: return UNDEF_DATE
        val seconds = ((getDateFromApiString(end)?.time ?: from.time) - from.time) / 1000
        val duration = String.format(Locale.getDefault(), "%02d:%02d:%02d",
            seconds / 3600, seconds % 3600 / 60, seconds % 60)
        return if (type == FancyDurationType.FULL)
            "${getParsedDate(start, DateType.FULL)} ($duration)" else duration
    }

    fun getMinutesFromLastSync(date: String?): Long {
        val last = getDateFromApiString(date) ?: return Long.MAX_VALUE
        return TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - last.time)
    }

    /** Days from the document date to its payment term. */
    fun getDaysFromDate(date: String?, term: String?): Long {
        val from = getDateFromApiString(date) ?: return 0
        val to = getDateFromApiString(term) ?: return 0
        return TimeUnit.MILLISECONDS.toDays(to.time - from.time)
    }

    fun isDateGreaterThanDate(date: String?, other: String?): Boolean {
        val first = getDateFromApiString(date) ?: return false
        val second = getDateFromApiString(other) ?: return false
        return first.after(second)
    }

    @JvmOverloads
    fun addOrSubtractDate(date: String?, days: Int, add: Boolean = true): String {
        val calendar = Calendar.getInstance()
        getDateFromApiString(date)?.let { calendar.time = it }
        calendar.add(Calendar.DAY_OF_YEAR, if (add) days else -days)
        return toApi(calendar)
    }

    /** The share of the validity that is left before validTill, in percent. */
    fun calcElapsedPercentage(validityDays: Int?, validTill: String?): Int? {
        if (validityDays == null || validityDays <= 0) return null
        val left = daysLeft(validTill) ?: return null
        return (left * 100 / validityDays).toInt()
    }

    /** Red when expired or below the minimum validity, orange below half of it, else green. */
    fun getStockExpiryColor(validTill: String?, minDays: Int?, validityDays: Int?): Int {
        val left = daysLeft(validTill) ?: return R.color.expiry_red
        return when {
            left <= 0 || (minDays != null && left < minDays) -> R.color.expiry_red
            validityDays != null && left * 2 < validityDays -> R.color.expiry_orange
            else -> R.color.expiry_green
        }
    }

    private fun daysLeft(validTill: String?): Long? {
        val till = getDateFromApiString(validTill) ?: return null
        return TimeUnit.MILLISECONDS.toDays(till.time - System.currentTimeMillis())
    }

    private fun Calendar.minDayTime() = apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    private fun Calendar.maxDayTime() = apply {
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }

    /**
     * A date relative to today, built as an API string.
     */
    class DgsDate {
        class Builder {
            private val calendar = Calendar.getInstance()

            fun addDays(days: Int) = apply { calendar.add(Calendar.DAY_OF_YEAR, days) }

            fun removeDays(days: Int) = apply { calendar.add(Calendar.DAY_OF_YEAR, -days) }

            fun setMinDayTime() = apply { calendar.minDayTime() }

            fun setMaxDayTime() = apply { calendar.maxDayTime() }

            fun build(): String = toApi(calendar)
        }
    }
}
