/*
 * Room DAO that exposes every inventory warehouse, sorted by title, through a selector that takes
 * a Bundle and ignores it.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.inventory.InventoryWarehouse

@Dao
abstract class InventoryWarehouseDao: DgsDao<InventoryWarehouse> {

    /**
     * Room re-emits the whole list whenever inventory_warehouses changes.
     */
    @Query("SELECT iw.* FROM inventory_warehouses iw ORDER BY iw.title")
    protected abstract fun getInventoryWarehouseLD(): LiveData<List<InventoryWarehouse>>
    val warehouseListSelector: (args: Bundle?) -> LiveData<List<InventoryWarehouse>> = {
        getInventoryWarehouseLD()
    }
}
