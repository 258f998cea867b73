/*
 * Two date adjustment constants, REMOVE_TIME and SET_MAX_TIME; no behaviour here.
 */
package lt.evtaro.commons.utils

enum class DateOps {
    REMOVE_TIME, SET_MAX_TIME
}
