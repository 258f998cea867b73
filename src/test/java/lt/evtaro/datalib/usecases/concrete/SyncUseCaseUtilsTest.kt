/*
 * Runs the call log sync worker twice through TestListenableWorkerBuilder and checks the tables
 * that SyncUseCaseUtils reads. The work log grows with each run, the work status stays one row per
 * work tag, and clearing the log empties it.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.await
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import lt.evtaro.datalib.sync.workers.CallLogSyncWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class SyncUseCaseUtilsTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun syncRunsLeaveTheirLogAndOneStatusPerWork() {
        repeat(2) {
            val worker = TestListenableWorkerBuilder<CallLogSyncWorker>(ApplicationBase.appContext).build()
            // doWork is called directly on the built worker, with no WorkManager queue, and each
            // run must return success.
            assertEquals(ListenableWorker.Result.success(), io { worker.doWork() })
        }

        // Two runs are expected to give four log entries, that is two per run, and none of them
        // may be an error.
        val logs = SyncUseCaseUtils.getWorkLogsLiveData().await { it.size == 4 }
        assertTrue(logs.none { it.isError })
        // Both runs share one status row, keyed by the worker's tag, that is marked successful and
        // carries the time of its last success.
        val status = SyncUseCaseUtils.getWorkStatusesLiveData().await { it.isNotEmpty() }.single()
        assertEquals("sync_worker_tag_call_log", status.workTag)
        assertTrue(status.isSuccess)
        assertNotNull(status.lastSuccessSyncDate)

        io { SyncUseCaseUtils.clearWorkLogs() }
        SyncUseCaseUtils.getWorkLogsLiveData().await { it.isEmpty() }
    }
}
