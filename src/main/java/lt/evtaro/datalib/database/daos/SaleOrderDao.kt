/*
 * Reads sale orders from Room, as LiveData streams for observers or through suspend calls for
 * one-off lookups. The list and info queries share one shape: each so_sale_order row is joined
 * through customers and customers_for_sync to get identity_name as customer_name, and through
 * vaults to get contact_mobile. Two selector lambdas turn an optional Bundle of arguments into the
 * matching LiveData query, so callers choose rows by what they put in the Bundle.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync

@Dao
abstract class SaleOrderDao: DgsDao<SaleOrderSync> {
    /**
     * A null Bundle returns all orders, and any non-null Bundle is treated as a customer filter.
     */
    val saleOrderForListSelector: (Bundle?) -> LiveData<List<SaleOrderForList>> = {
        if (it != null) {
            // Bundle.getLong returns 0 when the key is absent, so a Bundle without it queries
            // customer_inner_id = 0.
            val customerInnerId = it.getLong("args_customer_inner_id")
            getLiveDataSaleOrderForListByCustomer(customerInnerId)
        } else {
            getLiveDataSaleOrderForList()
        }
    }

    /**
     * Order info needs an id, so a null Bundle throws instead of falling back to another query.
     */
    val saleOrderForInfoSelector: (Bundle?) -> LiveData<SaleOrderForInfo> = {
        if (it == null) throw Exception("args_order_inner_id == null")
        val innerId = it.getLong("args_order_inner_id")
        getLiveDataSaleOrderForInfo(innerId)
    }

    /**
     * The LEFT JOINs keep the order even when no customer or vault matches, and customer_name or
     * contact_mobile is then null.
     */
    @Transaction
    @Query("""SELECT a.*, c.identity_name AS customer_name, v.contact_mobile 
               FROM so_sale_order AS a 
               LEFT JOIN customers AS b ON a.customer_inner_id = b.inner_id
               LEFT JOIN customers_for_sync AS c ON b.inner_id = c.inner_id
               LEFT JOIN vaults AS v ON a.vault_inner_id = v.inner_id
               WHERE a.inner_id = :innerId""")
    abstract fun getLiveDataSaleOrderForInfo(innerId: Long): LiveData<SaleOrderForInfo>

    /**
     * Sorts by id ascending and breaks ties by inner_id descending, while the per-customer query
     * sorts both descending.
     */
    @Transaction
    @Query("""SELECT a.*, c.identity_name AS customer_name, v.contact_mobile 
               FROM so_sale_order AS a 
               LEFT JOIN customers AS b ON a.customer_inner_id = b.inner_id
               LEFT JOIN customers_for_sync AS c ON b.inner_id = c.inner_id
               LEFT JOIN vaults AS v ON a.vault_inner_id = v.inner_id
               ORDER BY a.id, a.inner_id DESC""")
    abstract fun getLiveDataSaleOrderForList(): LiveData<List<SaleOrderForList>>

    @Transaction
    @Query("""SELECT a.*, c.identity_name AS customer_name, v.contact_mobile 
              FROM so_sale_order AS a 
              LEFT JOIN customers AS b ON a.customer_inner_id = b.inner_id
              LEFT JOIN customers_for_sync AS c ON b.inner_id = c.inner_id
              LEFT JOIN vaults AS v ON a.vault_inner_id = v.inner_id
              WHERE a.customer_inner_id  = :customerInnderId
              ORDER BY a.id DESC, a.inner_id DESC""")
    abstract fun getLiveDataSaleOrderForListByCustomer(customerInnderId: Long): LiveData<List<SaleOrderForList>>

    /**
     * Reads only so_sale_order columns and returns null when no row has that inner_id.
     */
    @Transaction
    @Query("SELECT * FROM so_sale_order WHERE inner_id = :innerId")
    abstract suspend fun selectSaleOrderById(innerId: Long): SaleOrderSync?

    @Transaction
    @Query("""SELECT a.*, c.identity_name AS customer_name, v.contact_mobile 
               FROM so_sale_order AS a 
               LEFT JOIN customers AS b ON a.customer_inner_id = b.inner_id
               LEFT JOIN customers_for_sync AS c ON b.inner_id = c.inner_id
               LEFT JOIN vaults AS v ON a.vault_inner_id = v.inner_id
               WHERE a.inner_id = :innerId""")
    /**
     * Does the same join as getLiveDataSaleOrderForInfo as a single suspend read, and returns null
     * when the id is not found.
     */
    abstract suspend fun getSaleOrderForInfoById(innerId: Long): SaleOrderForInfo?

    @Transaction
    @Query("SELECT * FROM so_sale_order WHERE dt_synced = '2000-01-01 00:00:00' ORDER BY inner_id DESC")
    abstract suspend fun selectUnsyncedSaleOrders(): List<SaleOrderForInfo>
}
