package lt.evtaro.datalib.utils.helpers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.results.LicenseResult
import lt.evtaro.datalib.network.models.responses.ResponseGetLicense

object LicenseHelper {

    fun hasModule(moduleId: String) : Boolean {
        return try {
            val modulesJson = Utils.getSharedPref("key_license_modules", "")!!
            val modules = Gson().fromJson<List<ResponseGetLicense.License.Module>>(
                modulesJson,
                object : TypeToken<List<ResponseGetLicense.License.Module>>() {}.type
            )!!

            modules.any { it.moduleInfo?.id == moduleId }
        } catch (e: Exception) {
            false
        }
    }

    fun hasMultiWSModule() : Boolean {
        return try {
            val modulesJson = Utils.getSharedPref("key_license_modules", "")!!
            val modules = Gson().fromJson<List<ResponseGetLicense.License.Module>>(
                modulesJson,
                object : TypeToken<List<ResponseGetLicense.License.Module>>() {}.type
            )!!

            modules.any { it.moduleInfo?.id?.endsWith("-MultiWS") == true }
        } catch (e: Exception) {
            false
        }
    }

    @Throws(Exception::class)
    internal fun processLicense(
        username: String,
        isDemo: Boolean,
        license: ResponseGetLicense.License
    ): LicenseResult {

        if (license.isLicenseStatusPositive()) {

            val urlKey = ApplicationBase.licenseKey + "-" + "api_url"
            val query = if (isDemo) urlKey + "_demo" else urlKey
            var urls: Array<String>? = null

            // The setting value holds the API URL, optionally followed by the MVS API URL, separated by "$$$"
            license.app?.settings?.forEach {
                if (it.id == query) {
                    urls = it.value
                        ?.split("\$\$\$")
                        ?.toTypedArray()
                }
            }

            if (urls.isNullOrEmpty()) {
                throw Exception(ApplicationBase.appContext.getString(R.string.msg_could_not_process_license_url))
            }

            Utils.setSharedPref("key_license_api_url", urls!![0])

            if (urls!!.size == 2) {
                Utils.setSharedPref("key_license_mvs_api_url", urls!![1])
            }

            Utils.setSharedPref("key_license_name", license.name)
            Utils.setSharedPref("key_license_issued_to", license.issuedTo)
            Utils.setSharedPref("key_license_username", username)
            Utils.setSharedPref("key_license_is_demo", isDemo)

            Utils.setSharedPref("key_license_modules", Gson().toJson(license.modules))

            return LicenseResult.Stored

        } else if (license.isLicenseStatusDelay()) {

            return LicenseResult.Pending(message = license.issuedMessage!!)

        }

        throw Exception(ApplicationBase.appContext.getString(R.string.msg_could_not_process_license))
    }
}
