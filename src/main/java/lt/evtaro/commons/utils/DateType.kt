/*
 * Six DateType constants, DATE through DEBUG; this enum defines no behaviour.
 */
package lt.evtaro.commons.utils

enum class DateType {
    DATE, TIME, FULL, MONTH_DAY, HR_MIN_SEC, DEBUG
}
