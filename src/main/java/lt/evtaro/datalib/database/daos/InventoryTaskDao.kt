/*
 * Room DAO for reading inventory tasks. One query feeds the task list screen as LiveData, with
 * each task joined to its warehouse title. A second query loads a single task with its related
 * data inside a transaction.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import lt.evtaro.datalib.models.inventory.InventoryTask
import lt.evtaro.datalib.models.inventory.InventoryTaskForList
import lt.evtaro.datalib.models.inventory.InventoryTaskFull

@Dao
abstract class InventoryTaskDao: DgsDao<InventoryTask> {

    /**
     * The INNER JOIN drops any task whose warehouse_inner_id matches no warehouse row. Tasks are
     * ordered so the latest date_start comes first.
     */
    @Query("SELECT it.inner_id, it.outer_id, it.title, iw.title AS warehouse_title, it.separate_dates, it.date_start, it.date_end " +
            "FROM inventory_tasks it " +
            "INNER JOIN inventory_warehouses iw ON it.warehouse_inner_id = iw.inner_id " +
            "ORDER BY it.date_start DESC")
    protected abstract fun getInventoryTaskInfoLD(): LiveData<List<InventoryTaskForList>>
    /**
     * Puts the query behind a function of a nullable Bundle; the argument is ignored here.
     */
    val taskListSelector: (args: Bundle?) -> LiveData<List<InventoryTaskForList>> = {
        getInventoryTaskInfoLD()
    }


    @Transaction
    @Query("SELECT * FROM inventory_tasks u WHERE u.inner_id = :taskInnerId")
    abstract suspend fun selectInventoryTaskFull(taskInnerId: Long): InventoryTaskFull?
}
