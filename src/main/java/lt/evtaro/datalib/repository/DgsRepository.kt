package lt.evtaro.datalib.repository

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import kotlinx.coroutines.Dispatchers
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.datalib.models.results.DgsResult

/**
 * DgsRepository - Base Repository class, using
 * [liveData] {observer on [DgsResult]<[T]>}
 * with source depending on nullability of repository constructor parameters:
 *
 * Initial in-memory cache check. If [memoryCacher] input parameter is provided,
 * its return value is emitted, if not null, and no other source is used; if null, the
 * sources below are used;
 *
 * Database source. If [dbSelector] is provided, then each
 * Database record change is emitted as [DgsResult.Success].
 *
 * [apiCaller] - if provided, it is invoked once after the Database source is attached.
 * When [apiCaller] returns success, [dbInserter] is invoked (if provided),
 * and, when there is no Database source, the result is emitted.
 */
class DgsRepository<T>(
    private val dbSelector: ((Bundle?) -> LiveData<T>)? = null,
    private val dbInserter: (suspend (T) -> Unit)? = null,
    private val apiCaller: (suspend (Bundle?) -> DgsResult<T>)? = null,
    private val memoryCacher: (() -> T?)? = null
) {
    /**
     * Call the function, containing all source connecting logic.
     * @param [params] encoded params, which are passed to [dbSelector] and [apiCaller];
     * @return LiveData<[DgsResult]<[T]>>.
     */
    fun getData(params: Bundle? = null): LiveData<DgsResult<T>> = resultLiveData(params)

    private fun resultLiveData(
        params: Bundle?
    ): LiveData<DgsResult<T>> =
        liveData(Dispatchers.IO) {
            // A cache hit ends the block without Loading, database or API; a miss goes on to the
            // other sources.
            if (memoryCacher != null) {
                val items = memoryCacher.invoke()
                if (items != null) {
                    val data = MutableLiveData<DgsResult<T>>(DgsResult.Success(items))
                    emitSource(data)
                    return@liveData
                }
            }

            // Loading is emitted before any source is attached, so observers always see it first.
            emit(DgsResult.Loading)

            // Not a return: with no sources the block continues, and the later steps do nothing,
            // so Error is the last value.
            if (dbSelector == null && apiCaller == null) {
                emit(DgsResult.Error("No source specified"))
            }

            var data: LiveData<DgsResult<T>>? = null
            if (dbSelector != null) {
                try {
                    // Each database change is wrapped as Success; the mapping follows the
                    // selector's LiveData for as long as it is observed.
                    data = Transformations.map(dbSelector.invoke(params)) { DgsResult.Success(it) }
                    emitSource(data)
                } catch (e: Exception) {
                    emit(DgsResult.Error(e.getErrorMessage()))
                }
            }
            // Runs after the database source is attached, so stored rows show while the API call
            // is pending.
            val apicallRes = apiCaller?.invoke(params)
            when (apicallRes) {
                is DgsResult.Success -> {
                    // With a database source, the insert alone refreshes observers through the
                    // mapped LiveData.
                    dbInserter?.invoke(apicallRes.data)
                    // Only without a database source is the API result emitted directly; otherwise
                    // it would duplicate the database emission.
                    if (data == null) {
                        val ld = MutableLiveData<DgsResult<T>>(DgsResult.Success(apicallRes.data))
                        emitSource(ld)
                    }
                }
                is DgsResult.Error -> emit(DgsResult.Error(apicallRes.message))
                else -> {}
            }
        }
}
