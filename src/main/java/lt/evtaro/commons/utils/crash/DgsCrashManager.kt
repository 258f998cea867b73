package lt.evtaro.commons.utils.crash

import android.content.Context
import android.util.Log

import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.FileUtils

/**
 * Keeps crash reports as files and uploads them later through ApplicationBase.crashUploader.
 */
object DgsCrashManager {
    private const val WORK_NAME = "dgs_crash_upload"

    /** Writes the crash to a file, then hands it on to the handler that was there before. */
    class DgsCrashHandler : Thread.UncaughtExceptionHandler {
        private val previous = Thread.getDefaultUncaughtExceptionHandler()

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            try {
                FileUtils.saveCrashLog(Log.getStackTraceString(throwable), throwable.javaClass.simpleName)
            } catch (e: Exception) {
                Log.e(WORK_NAME, "Could not save the crash log", e)
            }
            previous?.uncaughtException(thread, throwable)
        }
    }

    fun startPeriodicWorker() {
        val request = PeriodicWorkRequestBuilder<CrashUploadWorker>(1, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(ApplicationBase.appContext)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    /** Uploads each saved crash log, named "date&&tag&&.dgcr", and removes the ones sent. */
    class CrashUploadWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
        override suspend fun doWork(): Result {
            @Suppress("UNCHECKED_CAST")
            val upload = ApplicationBase.crashUploader as suspend (String, String?, String?) -> kotlin.Result<Any>
            FileUtils.getCrashLogFiles()?.forEach { file ->
                val parts = file.name.split("&&")
                val date = try {
                    SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(
                        SimpleDateFormat("yyyy_MM_dd_HH-mm-ss", Locale.getDefault()).parse(parts[0])!!)
                } catch (e: Exception) {
                    parts[0]
                }
                val sent = try {
                    upload(date, parts.getOrNull(1), FileUtils.getBase64FromFile(file)).isSuccess
                } catch (e: Exception) {
                    false
                }
                if (sent) file.delete()
            }
            return Result.success()
        }
    }
}
