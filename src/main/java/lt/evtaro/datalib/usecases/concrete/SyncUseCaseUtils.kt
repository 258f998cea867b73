/*
 * Exposes sync state to callers: WorkManager info for a tag becomes a LiveData<Boolean>, one-time
 * work is started by tag, and work logs and statuses are read or cleared through the database
 * DAOs.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.work.WorkInfo

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.datalib.models.holders.WorkStatus
import lt.evtaro.datalib.sync.SyncWorkUtils

object SyncUseCaseUtils {

    fun getSyncWorkInfoByTag(tag: String): LiveData<Boolean> =
        SyncWorkUtils.getWorkInfoByTag(tag).switchMap {
            // Only the last WorkInfo in the list decides; an empty list gives null and so false,
            // while ENQUEUED, BLOCKED or RUNNING give true.
            val state = it.lastOrNull()?.state
            MutableLiveData(state != null && !state.isFinished)
        }

    fun getPeriodicSyncWorkInfoByTag(tag: String): LiveData<Boolean> =
        SyncWorkUtils.getWorkInfoByTag(tag).switchMap {
            val state = it.lastOrNull()?.state
            // Periodic work counts as active only while RUNNING, so it reads false while ENQUEUED
            // between runs.
            MutableLiveData(state != null && state == WorkInfo.State.RUNNING)
        }

    fun startWorkByTag(tag: String){
        SyncWorkUtils.startOneTimeWorkByTag(tag)
    }

    fun getWorkLogsLiveData(): LiveData<List<WorkLogMessage>> =
        DgsDatabase.getDatabase().workLogDao.getWorkLogsLD()

    fun getWorkStatusesLiveData(): LiveData<List<WorkStatus>> =
        DgsDatabase.getDatabase().workStatusDao.getWorkStatusLD()

    suspend fun clearWorkLogs() {
        DgsDatabase.getDatabase().workLogDao.deleteWorkLogs()
    }
}
