/*
 * A Room DAO keeps one ActiveTaskInfo per task type: insert replaces any conflicting row, and
 * reads come as a one-shot suspend lookup or as LiveData that re-emits on table changes.
 */
package lt.evtaro.datalib.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.models.other.ActiveTaskInfo

@Dao
abstract class ActiveTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(info: ActiveTaskInfo): Long

    /**
     * Returns null when no row has this type.
     */
    @Query("SELECT * FROM activeTaskInfo WHERE type = :type")
    abstract suspend fun select(type: Constants.TaskType): ActiveTaskInfo?

    @Query("SELECT * FROM activeTaskInfo WHERE type = :type")
    abstract fun getActiveTaskLD(type: Constants.TaskType): LiveData<ActiveTaskInfo?>
}
