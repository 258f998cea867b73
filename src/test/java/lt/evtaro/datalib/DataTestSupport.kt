/*
 * Helpers for data tests: empty both Room databases, run suspending calls on the IO dispatcher and
 * block for their result. They also wait for LiveData or use case results while running the main
 * looper.
 */
package lt.evtaro.datalib

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.database.pksdatabase.PksDatabase
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.BaseUseCase
import org.robolectric.Shadows.shadowOf

/** Test helpers: empty databases, and values of LiveData that Room and the repositories deliver from other threads. */
fun clearDatabases() = runBlocking(Dispatchers.IO) {
    DgsDatabase.database.clearAllTables()
    PksDatabase.database.clearAllTables()
}

/** Runs a suspending call off the main thread, as the screens' coroutines do. */
fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

/**
 * Marks that nothing has been observed yet, which is different from having observed a null.
 */
private object NoValue

/** Observes until a value meets [until], running the main looper meanwhile; fails after 10 s. */
@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.await(until: (T) -> Boolean = { true }): T {
    var latest: Any? = NoValue
    val observer = Observer<T> { latest = it }
    // observeForever needs no lifecycle owner, and the finally block removes the observer on
    // success and on timeout alike.
    observeForever(observer)
    try {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = latest
            // Only the latest value is checked on each pass, so a value that arrives and is
            // replaced between passes is never tested.
            if (value !== NoValue && until(value as T)) return value
            Thread.sleep(10)
        }
        throw AssertionError("no expected value, last one: $latest")
    } finally {
        removeObserver(observer)
    }
}

/** The data of the use case's first success that meets [until]. */
fun <T> BaseUseCase<T>.awaitData(params: Bundle? = null, until: (T) -> Boolean = { true }): T =
    (getData(params).await { it is DgsResult.Success && until(it.data) } as DgsResult.Success<T>).data
