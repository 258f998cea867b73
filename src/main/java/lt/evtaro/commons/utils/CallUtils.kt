package lt.evtaro.commons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

import lt.evtaro.commons.ApplicationBase.Companion.appContext

object CallUtils {

    /** The line number of this device, or null when it is unknown or not permitted. */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getCurrentPhoneNo(): String? = try {
        (appContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.line1Number
    } catch (e: SecurityException) {
        null
    }
}
