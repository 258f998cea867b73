/*
 * Room DAO binding products_sync to SyncDaoBase. listSelector returns every product ordered by
 * inner_id, and deletor removes the rows whose inner_id appears in the given list.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync

@Dao
abstract class ProductSyncDao: SyncDaoBase<ProductSync>() {

    @Query("SELECT * FROM products_sync ORDER BY inner_id")
    abstract suspend fun getProducts(): List<ProductSync>
    override val listSelector: suspend () -> List<ProductSync> = {
        getProducts()
    }

    /**
     * Only rows whose inner_id is in ids are deleted.
     */
    @Query("DELETE FROM products_sync WHERE inner_id IN (:ids)")
    abstract suspend fun deleteProducts(ids: List<Long>)
    override val deletor: suspend (ids: List<Long>) -> Unit = {
        deleteProducts(it)
    }
}
