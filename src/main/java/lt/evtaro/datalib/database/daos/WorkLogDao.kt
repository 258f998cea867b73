/*
 * Streams work_logs as LiveData with the highest inner_id first, and deletes every row in one
 * suspend call.
 */
package lt.evtaro.datalib.database.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.holders.WorkLogMessage

@Dao
abstract class WorkLogDao : DaoBase<WorkLogMessage> {

    @Query("SELECT * FROM work_logs ORDER BY inner_id DESC")
    abstract fun getWorkLogsLD(): LiveData<List<WorkLogMessage>>

    @Query("DELETE FROM work_logs")
    abstract suspend fun deleteWorkLogs()
}
