/*
 * Exception whose localized message is looked up from a string resource each time it is read.
 */
package lt.evtaro.commons.holders

import lt.evtaro.commons.ApplicationBase

data class LocalizedException(var messageResId: Int): Exception() {
    override fun getLocalizedMessage(): String =
        ApplicationBase.appContext.getString(this.messageResId)
}
