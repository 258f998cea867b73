/*
 * Manages the stock lines of one inventory. The display query joins each InventoryStock row with
 * its product and the product's dimension to get names and the unit. A lookup by inventory and
 * product finds an existing line, and the insert adds new lines.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lt.evtaro.datalib.models.inventory.InventoryStock
import lt.evtaro.datalib.models.inventory.InventoryStockForList

@Dao
abstract class InventoryStockDao {
    /**
     * The parameter named taskInnerId is matched against inventory_inner_id. Stock rows whose
     * product, or whose product's dimension row, is missing are dropped by the inner joins.
     */
    @Query("""
        SELECT ist.inner_id, ist.amount, 
            ip.inner_id as product_inner_id, 
            ip.name as product_name,
            ip.product_group_inner_id as product_group_inner_id,
            ist.inventory_inner_id as inventory_inner_id,
            scds.name as unit_name
        FROM InventoryStock ist
        INNER JOIN InventoryProduct ip ON ist.product_inner_id = ip.inner_id
        INNER JOIN ServiceAndConsumableDimensionSync scds ON ip.dimension_inner_id = scds.inner_id
        WHERE ist.inventory_inner_id = :taskInnerId
        ORDER BY ip.name
    """)
    protected abstract fun getInventoryStockInfoLD(taskInnerId: Long): LiveData<List<InventoryStockForList>>

    /**
     * The Bundle key is arg_inventory_inner_id; if it is absent, getLong yields 0.
     */
    val stockListSelector: (args: Bundle?) -> LiveData<List<InventoryStockForList>> = {
        if (it == null)
            throw Exception("arg_inventory_inner_id == null")

        val taskInnerId = it.getLong("arg_inventory_inner_id")
        getInventoryStockInfoLD(taskInnerId)
    }

    /**
     * Returns null when this product has no line in the inventory yet. addStockItem uses IGNORE,
     * so inserting a row that conflicts with an existing one leaves that row unchanged.
     */
    @Query("select * from InventoryStock where inventory_inner_id = :taskInnerId and product_inner_id = :productInnerId")
    abstract suspend fun selectAddedStockItem(taskInnerId: Long, productInnerId: Long): InventoryStock?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun addStockItem(item: InventoryStock)
}
