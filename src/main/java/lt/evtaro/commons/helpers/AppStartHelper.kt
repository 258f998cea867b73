/*
 * Gates app start for an activity by asking for a fixed set of permissions and then checking a
 * login flag and two stored preference strings. A missing license URL or session token hands the
 * activity to the matching Utils action and yields false.
 */
package lt.evtaro.commons.helpers

import android.Manifest
import android.app.Activity
import androidx.core.app.ActivityCompat
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils

object AppStartHelper {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val permissions = arrayOf(
        Manifest.permission.INTERNET,
        Manifest.permission.CAMERA,
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
        Manifest.permission.READ_PHONE_NUMBERS,
        Manifest.permission.SYSTEM_ALERT_WINDOW)

    /**
     * The permission request is asynchronous, so the returned value reflects only the stored
     * preferences, not whether anything was granted.
     */
    fun checkAppStatus(activity: Activity,): Boolean {
        requestPermissions(activity)
        return isApiStatusOk(activity)
    }

    private fun isApiStatusOk(activity: Activity): Boolean {
        // Only an explicit false skips the checks; a null flag still goes through them. The URL is
        // checked before the token, so with both empty only the license action runs.
        if(ApplicationBase.isNeedsLogin == false) return true
        val url = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_license_api_url", "") as String
        if(url.isEmpty()) {
            Utils.performLicenseAction(activity)
            return false
        }
        val token = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_auth_session_token", "") as String
        if(token.isEmpty()) {
            Utils.performLoginAction(activity)
            return false
        }
        return true
    }

    private fun requestPermissions(activity: Activity) {
        // Request code 0 is the code this request reports to the activity's permission result
        // callback.
        ActivityCompat.requestPermissions(activity, permissions, 0)
    }
}
