/*
 * Sealed hierarchy limiting events to four kinds with string payloads; multi-error fields may be
 * null.
 */
package lt.evtaro.commons.models

sealed class DgsEvent {
    class ToastMessage(val message: String) : DgsEvent()

    class SnackBarMessage(val message: String) : DgsEvent()

    class MultipleErrorMessagesEvent(val mainMessage: String?, val errors: List<String>?) : DgsEvent()

    class NavEvent(val route: String) : DgsEvent()
}
