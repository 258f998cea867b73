/*
 * A Room DAO for admin users inherits writes from BaseAdminDao and finds users by joining them to
 * their organization by name, either once through a suspend call or as LiveData through a
 * Bundle-driven selector.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import lt.evtaro.datalib.models.other.adminlogin.AdminUser

@Dao
abstract class AdminUserDao : BaseAdminDao<AdminUser> {
    /**
     * When several matches exist, the user with the highest innerId is returned. Returns null if
     * the organization or user name does not match.
     */
    @Query("SELECT adminUser.* FROM adminUser, adminOrganization WHERE adminUser.organizationId = adminOrganization.innerId AND adminOrganization.name = :organizationName AND adminUser.name = :name ORDER BY adminUser.innerId DESC LIMIT 1")
    abstract suspend fun selectUserByName(organizationName: String, name: String): AdminUser?

    @Query("SELECT adminUser.* FROM adminUser, adminOrganization WHERE adminUser.organizationId = adminOrganization.innerId AND adminOrganization.name = :organizationName")
    protected abstract fun getAdminUserLD(organizationName: String): LiveData<List<AdminUser>>

    /**
     * The Bundle must hold "organization_name". A null Bundle or a missing key throws when the
     * selector is invoked.
     */
    val adminUserListSelector: (args: Bundle?) -> LiveData<List<AdminUser>> = { args ->
        val organizationName = args?.getString("organization_name")
        if (organizationName != null) getAdminUserLD(organizationName) else throw Exception("organization_name == null")
    }
}
