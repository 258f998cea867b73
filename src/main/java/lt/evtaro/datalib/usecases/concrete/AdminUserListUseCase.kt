/*
 * Exposes admin users kept in the local database: the companion functions insert and look up rows
 * directly through the DAO, while each instance lists users through a repository fed only by the
 * DAO's list selector.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.other.adminlogin.AdminUser
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class AdminUserListUseCase : ListUseCase<AdminUser>() {
    companion object {
        suspend fun addAdminUser(organizationName: String, name: String, pw: String, note: String?) {
            DgsDatabase.database.adminUserDao.insert(AdminUser(organizationName = organizationName, name = name, pw = pw, note = note))
        }
        suspend fun isExistingAdminUser(organizationName: String, name: String): Boolean {
            // Matches on organization and name only; the password is not checked.
            return DgsDatabase.database.adminUserDao.selectUserByName(organizationName, name) != null
        }
    }

    override val repository: DgsRepository<List<AdminUser>> = DgsRepository(dbSelector = DgsDatabase.database.adminUserDao.adminUserListSelector)

}
