/*
 * A two-value choice, FULL or DURATION; no behaviour is attached to either here.
 */
package lt.evtaro.commons.utils

enum class FancyDurationType {
    FULL,
    DURATION
}
