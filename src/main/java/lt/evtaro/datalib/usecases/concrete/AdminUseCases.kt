/*
 * Saves the chosen admin organization and user as one JSON string in shared preferences under a
 * single key, and reads them back.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.isEmptyJsonString
import lt.evtaro.datalib.models.other.adminlogin.AdminInfo
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.models.other.adminlogin.AdminUser

object AdminUseCases {
	fun setAdminInfo(organization: AdminOrganization?, user: AdminUser?) {
		// Without an organization nothing is written, so any earlier stored info stays.
		organization ?: return
		val infoString = Gson().toJson(AdminInfo(organization, user))
		Utils.setSharedPref("key_license_admin_info", infoString)
	}

	fun getAdminInfo(): AdminInfo? {
		val infoString = Utils.getSharedPref("key_license_admin_info", "") as String
		// Missing or empty-JSON stored text yields null instead of a parsed object.
		return if (infoString.isNotEmpty() && !infoString.isEmptyJsonString())
			Gson().let { gson -> gson.fromJson<AdminInfo>(infoString, object : TypeToken<AdminInfo>() {}.type) }
		else
			null
	}
}
