/*
 * Waits for any running sync to end, then reads stored work statuses and passes SyncWorkUtils one
 * list of sync tags to start together; products and customers are included only when stale or
 * absent, while orders and events always are.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.sync.SyncWorkUtils

class FullSyncWorker(val appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Wait until any running sync has finished
        while (SyncWorkUtils.isSyncRunning()) {
            // Polls every 5000 ms with no limit, suspending rather than blocking the worker
            // thread.
            delay(1000 * 5)
        }
        val syncTags = mutableListOf<String>()
        DgsDatabase.database.workStatusDao.getWorkStatuses().also { result ->
            // Products and customers are synced again only if older than one day (1440 minutes)
            var workStatus = result.find { it.workTag == "sync_worker_tag_products" }
            // A missing row counts as stale, and the check is strict, so 1441 minutes adds the tag
            // while exactly 1440 does not.
            if (workStatus == null || DateUtils.getMinutesFromLastSync(workStatus.lastSyncDate) > 1440L) {
                syncTags.add("sync_worker_tag_products")
            }
            workStatus = result.find { it.workTag == "sync_worker_tag_customers" }
            if (workStatus == null || DateUtils.getMinutesFromLastSync(workStatus.lastSyncDate) > 1440L) {
                syncTags.add("sync_worker_tag_customers")
            }
            // These are added after the conditional tags, so when all four apply the order is
            // products, customers, orders, events.
            syncTags.add("sync_worker_tag_orders")
            syncTags.add("sync_worker_tag_events")
        }
        SyncWorkUtils.startMutipleSyncWorks(
            syncTags
        )
        return Result.failure()
    }
}
