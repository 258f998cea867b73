/*
 * Schedules background sync through WorkManager: an hourly full sync as unique periodic work, and
 * one-time syncs whose unique work names also pick the worker class in getSyncWorkByTag.
 * startMutipleSyncWorks runs these one after another, starting each only once the previous reaches
 * a finished state, which it learns by observing that name's work info. isSyncRunning checks the
 * same five names synchronously. Names with no matching worker are skipped.
 */
package lt.evtaro.datalib.sync

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import java.util.concurrent.TimeUnit
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.sync.workers.CallLogSyncWorker
import lt.evtaro.datalib.sync.workers.CustomerSyncWorker
import lt.evtaro.datalib.sync.workers.EventSyncWorker
import lt.evtaro.datalib.sync.workers.FullSyncWorker
import lt.evtaro.datalib.sync.workers.OrderSyncWorker
import lt.evtaro.datalib.sync.workers.ProductSyncWorker

object SyncWorkUtils {
    private val workManager
        get() = WorkManager.getInstance(ApplicationBase.appContext)

    private val syncWorkConstraints
        get() = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

    fun startFullSyncWork() {
        val fullSyncWork = PeriodicWorkRequest
            .Builder(FullSyncWorker::class.java, 60, TimeUnit.MINUTES)
            .setConstraints(syncWorkConstraints)
            .build()
        // KEEP drops this request while a periodic work with this name exists, so repeated calls
        // do not restart the 60-minute cycle.
        workManager.enqueueUniquePeriodicWork(
            "sync_worker_tag_full",
            ExistingPeriodicWorkPolicy.KEEP,
            fullSyncWork
        )
    }

    fun startOneTimeWorkByTag(tag: String) {
        getSyncWorkByTag(tag)?.let {
            // The tag is the unique work name; KEEP ignores the new request while work with that
            // name is still unfinished.
            workManager.enqueueUniqueWork(tag, ExistingWorkPolicy.KEEP, it)
        }
    }

    fun startMutipleSyncWorks(
        tags: List<String>
    ) {
        if (tags.isEmpty())
            return

        // Unknown names are skipped, e.g. [products, x, orders] runs products, then skips x and
        // runs orders once products finishes.
        if (getSyncWorkByTag(tags[0]) == null) {
            startMutipleSyncWorks(tags.drop(1))
            return
        }

        startOneTimeWorkByTag(tags[0])
        val workLiveData = getWorkInfoByTag(tags[0])
        // observeForever must run on the main thread, so registration is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            workLiveData.observeForever(object : Observer<List<WorkInfo>> {
                override fun onChanged(infos: List<WorkInfo>) {
                    // The list can be empty until the enqueued work is stored; a later change
                    // delivers it.
                    val workInfo = infos.firstOrNull() ?: return
                    // Finished covers succeeded, failed and cancelled, so a failed sync still lets
                    // the next name start.
                    if (workInfo.state.isFinished) {
                        startMutipleSyncWorks(tags.drop(1))
                        // Removing the observer keeps later changes to this work from starting the
                        // rest of the chain again.
                        workLiveData.removeObserver(this)
                    }
                }
            })
        }
    }

    private fun getSyncWorkByTag(tag: String): OneTimeWorkRequest? {
        return when (tag) {
            "sync_worker_tag_products" ->
                OneTimeWorkRequest.Builder(ProductSyncWorker::class.java).build()
            "sync_worker_tag_customers" ->
                OneTimeWorkRequest.Builder(CustomerSyncWorker::class.java).build()
            "sync_worker_tag_orders" ->
                OneTimeWorkRequest.Builder(OrderSyncWorker::class.java).build()
            "sync_worker_tag_events" ->
                OneTimeWorkRequest.Builder(EventSyncWorker::class.java).build()
            "sync_worker_tag_call_log" ->
                OneTimeWorkRequest.Builder(CallLogSyncWorker::class.java).build()
            else -> null
        }
    }

    private inline fun <reified T : CoroutineWorker> getSyncWork(): OneTimeWorkRequest =
        OneTimeWorkRequest.Builder(T::class.java).build()

    fun getWorkInfoByTag(tag: String): LiveData<List<WorkInfo>> =
        workManager.getWorkInfosForUniqueWorkLiveData(tag)

    fun isSyncRunning(): Boolean {
        val workQuery = WorkQuery.Builder.fromUniqueWorkNames(
            listOf(
                "sync_worker_tag_products",
                "sync_worker_tag_customers",
                "sync_worker_tag_orders",
                "sync_worker_tag_events",
                "sync_worker_tag_call_log"
            )
        ).build()

        var isRunning = false
        // get() blocks the calling thread until WorkManager answers; the result is true if any of
        // the five works is unfinished, and false when none exist.
        workManager.getWorkInfos(workQuery).get().forEach {
            isRunning = isRunning || !it.state.isFinished
        }

        return isRunning
    }
}
