/*
 * Same body as RequestGetApp, but it fills VersionCode itself from Utils.getAppVersionCode(), so
 * callers pass nothing; it targets get_app_info at the same absolute service address.
 */
package lt.evtaro.datalib.network.models.requests

import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils

class RequestGetAppInfo : RequestBase() {

    @SerializedName("AppName")
    val appName: String = ApplicationBase.productKey

    @SerializedName("VersionCode")
    val versionCode: Int? = Utils.getAppVersionCode()

    /**
     * Read once at construction; empty string when no license username is stored.
     */
    @SerializedName("PathName")
    val pathName: String = PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext)
        .getString("key_license_username", "")!!

    override val apiUrl: String
        get() = "https://apps.vendor.example/WS/AppsApiServiceRF/appsApiServiceRF.svc/get_app_info"

}
