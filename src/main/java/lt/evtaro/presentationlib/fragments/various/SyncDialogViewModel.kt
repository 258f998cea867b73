/*
 * Tracks sync work for the sync dialog: a mediator merges each sync tag's running flag into one
 * tag-to-flag map, and switchMap over it republishes the map and sets isSyncRunning. Status and
 * log lists pass straight through from SyncUseCaseUtils.
 */
package lt.evtaro.presentationlib.fragments.various

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.datalib.models.holders.WorkStatus
import lt.evtaro.datalib.usecases.concrete.SyncUseCaseUtils
import lt.evtaro.presentationlib.utils.CoroutineViewModel

class SyncDialogViewModel : CoroutineViewModel() {
    class RunningWorkMapLiveData : MediatorLiveData<Map<String, Boolean>>() {
        init {
            addSyncInfoSource("sync_worker_tag_products")
            addSyncInfoSource("sync_worker_tag_customers")
            addSyncInfoSource("sync_worker_tag_orders")
            addSyncInfoSource("sync_worker_tag_events")
            addSyncInfoSource("sync_worker_tag_call_log")

            // The full sync tag is read from the periodic work query, unlike the five one-off tags
            // above, but lands in the same map.
            addSource(SyncUseCaseUtils.getPeriodicSyncWorkInfoByTag("sync_worker_tag_full")) { value = combine(it, "sync_worker_tag_full") }
        }

        private fun combine(isRunning: Boolean, tag: String): Map<String, Boolean> {
            // Mutates the current map in place and reassigns it, so each emission carries the same
            // instance with one entry updated; the first emission starts from an empty map.
            val value = (this.value as MutableMap<String, Boolean>?) ?: mutableMapOf()
            value[tag] = isRunning

            return value
        }

        private fun addSyncInfoSource(tag: String) {
            addSource(SyncUseCaseUtils.getSyncWorkInfoByTag(tag)) { value = combine(it, tag) }
        }
    }

    // Mediator "switch map" to count and assign is sync running flag
    val runningWorkMap: LiveData<Map<String, Boolean>> = Transformations.switchMap(RunningWorkMapLiveData()) { list ->
        isSyncRunning.value = list.filterValues { it }.any()
        MutableLiveData(list)
    }

    /**
     * Starts true, so sync counts as running until the first combined map arrives.
     */
    val isSyncRunning = MutableLiveData(true)

    // Sync work status live data
    val workSatuses: LiveData<List<WorkStatus>> = SyncUseCaseUtils.getWorkStatusesLiveData()

    // Work messages live data
    val messages: LiveData<List<WorkLogMessage>> = SyncUseCaseUtils.getWorkLogsLiveData()
}
