/*
 * Stores and reads the line items of a sale order, matched by order_inner_id and product_inner_id.
 * A selector driven by a Bundle feeds a LiveData list joined with products_for_sync for product
 * name and measure unit. Suspend methods insert and delete items, look up one product's line
 * within an order, and clear all items of an order.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync

@Dao
abstract class SaleOrderItemDao {
    /**
     * A null Bundle throws, and a Bundle without args_order_inner_id reads as order 0 through
     * getLong's default.
     */
    val saleOrderItemForListSelector: (Bundle?) -> LiveData<List<SaleOrderItemForList>> = {
        if (it == null) throw Exception("args_order_inner_id == null")

        val innerId = it.getLong("args_order_inner_id")
        getSaleOrderForListLD(innerId)
    }

    @Transaction
    @Query("""SELECT a.*, b.name AS product_name, b.measure_unit 
                FROM so_sale_order_item AS a 
                LEFT JOIN products_for_sync AS b ON a.product_inner_id = b.inner_id
                WHERE a.order_inner_id = :orderInnerId""")
    abstract fun getSaleOrderForListLD(orderInnerId: Long): LiveData<List<SaleOrderItemForList>>

    /**
     * FAIL makes a conflicting insert throw instead of replacing the existing row.
     */
    @Insert(onConflict = OnConflictStrategy.FAIL)
    abstract suspend fun insertSaleOrderItem(item: SaleOrderItemSync)

    @Delete
    abstract suspend fun deleteSaleOrderItem(item: SaleOrderItemSync)

    /**
     * Returns null when that product is not yet in that order.
     */
    @Query("SELECT * FROM so_sale_order_item WHERE product_inner_id = :productInnerId AND order_inner_id = :orderInnerId")
    abstract suspend fun selectOrderedItem(orderInnerId: Long, productInnerId: Long): SaleOrderItemSync?

    @Transaction
    @Query("SELECT * FROM so_sale_order_item WHERE order_inner_id = :orderInnerId ORDER BY inner_id DESC")
    abstract suspend fun selectOrderedItems(orderInnerId: Long): List<SaleOrderItemForList>

    @Query("DELETE FROM so_sale_order_item WHERE order_inner_id = :orderInnerId")
    abstract suspend fun deleteItemsByOrderId(orderInnerId: Long)
}
