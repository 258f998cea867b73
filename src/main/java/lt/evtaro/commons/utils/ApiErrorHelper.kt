package lt.evtaro.commons.utils

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.R
import lt.evtaro.commons.holders.LocalizedException

object ApiErrorHelper {

    /**
     * Returns the given exception when detailed ("juicy") messages are enabled in the preferences,
     * otherwise a generic localized "could not fetch data" exception.
     */
    fun getErrMessage(e: Exception): Exception {
        // The preference defaults to false, so users see the generic message unless detailed
        // messages are switched on.
        return if (Utils.getAnyShPreference(ApplicationBase.appContext, "key_juicy_messages", false)) {
            e
        } else {
            // The original exception and its message are dropped here.
            LocalizedException(R.string.msg_could_not_fetch_data)
        }
    }
}
