/*
 * Room DAO binding product_groups_sync to SyncDaoBase. The overridden listSelector and deletor
 * lambdas call a query that lists every group by inner_id and one that deletes groups by id.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.products.sync.ProductGroupSync

@Dao
abstract class ProductGroupSyncDao: SyncDaoBase<ProductGroupSync>() {

    @Query("SELECT * FROM product_groups_sync ORDER BY inner_id")
    abstract suspend fun getGroups(): List<ProductGroupSync>
    override val listSelector: suspend () -> List<ProductGroupSync> = {
        getGroups()
    }
    @Query("DELETE FROM product_groups_sync WHERE inner_id IN (:ids)")
    abstract suspend fun deleteGroups(ids: List<Long>)
    override val deletor: suspend (ids: List<Long>) -> Unit = {
        deleteGroups(it)
    }
}
