/*
 * Reads InventoryProduct rows: the whole catalog ordered by name as LiveData, and single products
 * by inner_id, either observed through a Bundle selector or fetched once with suspend.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.inventory.InventoryProduct

@Dao
abstract class InventoryProductDao : DgsDao<InventoryProduct> {
    @Query("SELECT * FROM InventoryProduct ORDER BY name")
    protected abstract fun getInventoryProductsLD(): LiveData<List<InventoryProduct>>

    /**
     * Ignores the Bundle and always lists every product.
     */
    val productListSelector: (args: Bundle?) -> LiveData<List<InventoryProduct>> = {
        getInventoryProductsLD()
    }

    @Query("select * from InventoryProduct where inner_id = :innerId")
    abstract fun getProductLD(innerId: Long): LiveData<InventoryProduct>

    /**
     * A missing args_product_inner_id reads as 0 through getLong instead of throwing.
     */
    val productSelector: (args: Bundle?) -> LiveData<InventoryProduct> = {
        if (it == null)
            throw Exception("args_product_inner_id == null")

        val productInnerId = it.getLong("args_product_inner_id")
        getProductLD(productInnerId)
    }

    /**
     * A one-off read that returns null when no product has this id.
     */
    @Query("select * from InventoryProduct where inner_id = :innerId")
    abstract suspend fun selectInventoryProduct(innerId: Long): InventoryProduct?
}
