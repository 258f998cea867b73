/*
 * A Room DAO for admin organizations inherits insert, update and delete from BaseAdminDao and adds
 * name lookup, a list projection, and a Bundle-driven LiveData selector.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganizationInfo

@Dao
abstract class AdminOrganizationDao : BaseAdminDao<AdminOrganization> {
    /**
     * When several rows share a name, the one with the highest innerId wins.
     */
    @Query("SELECT * FROM adminOrganization WHERE name=:name ORDER BY innerId DESC LIMIT 1")
    abstract suspend fun selectOrganizationByName(name: String): AdminOrganization?

    @Query("SELECT * FROM adminOrganization")
    abstract suspend fun selectOrganizations(): List<AdminOrganizationInfo>

    @Query("SELECT * FROM adminOrganization")
    protected abstract fun getAdminOrganizationLD(): LiveData<List<AdminOrganization>>

    /**
     * The selector ignores its Bundle and always returns the full organization list.
     */
    val adminOrganizationListSelector: (args: Bundle?) -> LiveData<List<AdminOrganization>> = { _ ->
        getAdminOrganizationLD()
    }
}
