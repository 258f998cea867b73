package lt.evtaro.commons.holders

import lt.evtaro.commons.ApplicationBase

/**
 * The message is resolved on each read, so it follows the app's current locale.
 */
data class LocalizedException(var messageResId: Int): Exception() {
    override val localizedMessage: String
        get() = ApplicationBase.appContext.getString(this.messageResId)
}
