/*
 * Wraps a DgsEvent so getContentIfNotHandled yields it once, then null; peekContent always returns
 * it.
 */
package lt.evtaro.commons.models

open class SingleEvent<out T : DgsEvent>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}
