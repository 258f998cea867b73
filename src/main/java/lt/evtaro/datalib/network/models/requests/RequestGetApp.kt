/*
 * Asks an apps service for an app by product key, stored license username and an optional version
 * code; apiUrl here is an absolute address rather than a relative service path like the others.
 */
package lt.evtaro.datalib.network.models.requests

import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase

class RequestGetApp(
    @SerializedName("VersionCode")
    val versionCode: Int?
) : RequestBase() {

    @SerializedName("AppName")
    val appName: String = ApplicationBase.productKey

    /**
     * Read once at construction; empty string when no license username is stored.
     */
    @SerializedName("PathName")
    val pathName: String = PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext)
        .getString("key_license_username", "")!!


    override val apiUrl: String
        get() = "https://apps.vendor.example/WS/AppsApiServiceRF/appsApiServiceRF.svc/get_app"

}
