/*
 * Crash report request: the caller supplies the date, tag and base64 content, while the app name,
 * version code and a stored preference value are read once, when the object is built.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils

class RequestRegisterAppCrashReport(
        @SerializedName("Date") val date: String?,
        @SerializedName("Tag") val tag: String?,
        @SerializedName("ContentBase64") val contentBase64: String?)
    : RequestBase() {

        @SerializedName("AppName")
        val appName: String? = ApplicationBase.productKey
        @SerializedName("VersionCode")
        val versionCode: Int? = Utils.getAppVersionCode()
        /**
         * Reads the key_license_username preference with an empty-string default, which is why
         * this field is declared non-null.
         */
        @SerializedName("PathName")
        val pathName: String = Utils.getAppPreference(ApplicationBase.appContext, "key_license_username", "")

    /**
     * Unlike the relative paths used by the other requests here, this is a full absolute URL.
     */
    override val apiUrl: String
        get() = "https://apps.vendor.example/WS/AppsApiServiceRF/appsApiServiceRF.svc/register_app_crash_report"
}
