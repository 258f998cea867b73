/*
 * Fits CustomerList queries into the sync base the same way the country DAO does, and adds direct
 * lookups by inner and outer id.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

@Dao
abstract class CustomerSyncDao : CustomerSyncDaoBase<CustomerSync>() {
    override val listSelector: suspend () -> List<CustomerSync> = {
        getCustomers()
    }

    override val deletor: suspend (List<Long>) -> Unit = {
        deleteCustomers(it)
    }

    override val itemByOuterIdSelector: suspend (String) -> CustomerSync? = {
        getCustomerByOuterId(it)
    }

    /**
     * Ids with no matching row are skipped, so an empty list deletes nothing.
     */
    @Query("Delete From CustomerList Where id In (:ids)")
    abstract suspend fun deleteCustomers(ids: List<Long>)

    /**
     * Returns only rows with needSync null and a non-null outerId, highest id first.
     */
    @Query("Select * FROM CustomerList where needSync Is Null And outerId Is Not Null Order By id Desc")
    abstract suspend fun getCustomers(): List<CustomerSync>

    /**
     * Returns null when no row has this innerId.
     */
    @Query("Select * FROM CustomerSync Where innerId = :innerId")
    abstract suspend fun getCustomerByInnerId(innerId: Long): CustomerSync?

    @Query("Select * FROM CustomerList where outerId = :outerId")
    abstract suspend fun getCustomerByOuterId(outerId: String): CustomerSync?
}
