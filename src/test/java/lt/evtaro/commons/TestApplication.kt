/*
 * Application for the commons tests. It starts a test WorkManager, returns a plain Activity for
 * every screen class and fixed licence values, and records each crash upload in a shared list.
 */
package lt.evtaro.commons

import android.app.Activity
import androidx.work.testing.WorkManagerTestInitHelper
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function4

/** An application of the commons hooks for tests; it records the crash reports handed to it. */
class TestApplication : ApplicationBase() {
    override fun onCreate() {
        // The test WorkManager must exist before super.onCreate, which enqueues the crash upload
        // work.
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
        super.onCreate()
    }

    override fun getLicClass(): Class<*> = Activity::class.java
    override fun getLogClass(): Class<*> = Activity::class.java
    override fun getMainClass(): Class<*> = Activity::class.java
    override fun getLicKey() = "test-key"
    override fun getLicVersion() = "1"
    override fun getProdKey() = "test-product"

    @Suppress("UNCHECKED_CAST")
    override fun getCrashUpl(): Function4<String, String?, String?, Continuation<Result<Any>>, Any> =
        upload as Function4<String, String?, String?, Continuation<Result<Any>>, Any>

    companion object {
        // Shared by all tests in the process; callers clear it before use.
        val uploads = mutableListOf<Triple<String, String?, String?>>()
        // Records each call and always succeeds, which the crash test relies on to see the log
        // file removed.
        private val upload: suspend (String, String?, String?) -> Result<Any> = { date, tag, content ->
            uploads.add(Triple(date, tag, content))
            Result.success("")
        }
    }
}
