/*
 * Gives list screens the stored admin organizations through a repository over the DAO's list
 * selector. Its static helpers add one organization, look one up by name, export all organizations
 * as JSON, and merge a JSON import. The import adds only organizations and users whose names
 * aren't already stored.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganizationInfo
import lt.evtaro.datalib.models.other.adminlogin.AdminUser
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class AdminOrganizationListUseCase : ListUseCase<AdminOrganization>() {
	override val repository: DgsRepository<List<AdminOrganization>> = DgsRepository(DgsDatabase.database.adminOrganizationDao.adminOrganizationListSelector)

	companion object {
		suspend fun addAdminOrganization(name: String, url: String, demo: Int) {
			DgsDatabase.database.adminOrganizationDao.insert(AdminOrganization(name, url, demo))
		}

		suspend fun isExistingOrganization(name: String): Boolean {
			return DgsDatabase.database.adminOrganizationDao.selectOrganizationByName(name) != null
		}

		suspend fun getAdminOrganizationInfos(): String {
			val organizations = DgsDatabase.database.adminOrganizationDao.selectOrganizations()
			return Gson().toJson(organizations)
		}

		suspend fun addAminOrganizationInfosFromFile(orgs: String) {
			val curOrgs = DgsDatabase.database.adminOrganizationDao.selectOrganizations()
			// If the JSON can't be parsed or yields null, the import ends without writing
			// anything.
			val newOrgs = try {
				Gson().fromJson<List<AdminOrganizationInfo>>(orgs, object : TypeToken<List<AdminOrganizationInfo>>() {}.type)
			} catch (e: Exception) {
				null
			} ?: return
			newOrgs.forEach { org ->
				val exisingOrg = curOrgs?.firstOrNull { it.name == org.name }
				if (exisingOrg == null) {
					val db = AdminOrganization(org.name, org.url, org.demo)
					DgsDatabase.database.adminOrganizationDao.insert(db)
				}
				org.users?.forEach { usr ->
					val exisingUsr = exisingOrg?.users?.firstOrNull { u -> u.name == usr.name }
					if (exisingUsr == null) {
						// The user keeps its own organizationName rather than the enclosing org's
						// name.
						val db = AdminUser(usr.organizationName, usr.name, usr.pw, usr.note)
						DgsDatabase.database.adminUserDao.insert(db)
					}
				}
			}
		}
	}
}
