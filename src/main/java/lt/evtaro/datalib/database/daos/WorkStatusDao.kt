/*
 * Keeps the workstatuses table, read as a LiveData stream or as a one-off suspend list. It is
 * written through upsert, which tries an insert first and falls back to an update that Room
 * matches on the entity's primary key.
 */
package lt.evtaro.datalib.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import lt.evtaro.datalib.models.holders.WorkStatus

@Dao
abstract class WorkStatusDao {

    @Query("SELECT * FROM workstatuses")
    abstract fun getWorkStatusLD() : LiveData<List<WorkStatus>>

    @Query("SELECT * FROM workstatuses")
    abstract suspend fun getWorkStatuses() : List<WorkStatus>

    /**
     * IGNORE turns a conflicting insert into a no-op instead of an error, and upsert depends on
     * that.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(entity: WorkStatus): Long

    @Update
    abstract suspend fun update(entity: WorkStatus)

    // An ignored insert returns -1, meaning the row exists and must be updated instead
    open suspend fun upsert(status: WorkStatus) {
        val id = insert(status)
        if (id == -1L) {
            update(status)
        }
    }
}
