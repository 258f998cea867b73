/*
 * Runs a sync job as a CoroutineWorker: doWork wraps the subclass's startSyncWork, writes start,
 * finish and error lines to the work log table, and stores a WorkStatus keyed by workTag.
 * updateItems merges API items into a DAO's saved rows, inserting new ones, updating matched ones,
 * passing conflicts to a solver, exporting local-only rows and deleting rows the server no longer
 * returns. getApiData fetches a response through DgsApi, decompresses its cr field, checks
 * ResultStatus.IsOk and deserializes the JSON with Gson. Both the status rows and the localized
 * work name depend on the subclass's workTag.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.io.IOException
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.ApiErrorHelper
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.getErrorMessage
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.database.daos.SyncDaoBase
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.holders.WorkLogMessage
import lt.evtaro.datalib.models.holders.WorkStatus
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestBase
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.sync.conflicts.ConflictSolverBase

abstract class SyncWorkerBase(context: Context, workerParams: WorkerParameters)
    : CoroutineWorker(context, workerParams) {

    private val database = DgsDatabase.getDatabase()
    abstract var workTag: String

    @Throws(IOException::class)
    abstract suspend fun startSyncWork(): Result

    /**
     * A result other than Result.success() still returns normally but is stored as unsuccessful;
     * only a thrown exception reaches the failure path below.
     */
    override suspend fun doWork(): Result {
        try {
            addStatusMessage(ApplicationBase.appContext.getString(R.string.msg_sync_starting, getLocalizedWorkName()))
            val result = startSyncWork()
            database.workStatusDao.upsert(WorkStatus(workTag, result == Result.success()))
            addStatusMessage(ApplicationBase.appContext.getString(R.string.msg_sync_finished, getLocalizedWorkName()))
            return result
        } catch (ex: Exception) {
            addErrorMessage(ex.getErrorMessage())
        }
        // Mark the work as failed but keep the date of the last successful sync
        val statuses = database.workStatusDao.getWorkStatuses()
        // With no earlier status row for this tag, lastSuccessSyncDate ends up null.
        val status = statuses.firstOrNull() { it.workTag == workTag }
        database.workStatusDao.upsert(WorkStatus(workTag, false).apply {
            lastSuccessSyncDate = status?.lastSuccessSyncDate
        })
        return Result.failure()
    }

    protected suspend fun <T: ModelBase> updateItems(apiItems: List<T>?
                                                     , dao: SyncDaoBase<T>
                                                     , exporter: (suspend (T) -> DgsResult<*>)? = null
                                                     , dataModifier: ((T) -> Unit)? = null
                                                     , conflictSolver: ConflictSolverBase<T>? = null
    ) {
        val modelsToInsert = arrayListOf<T>()
        val modelsToUpdate = arrayListOf<T>()
        // Holds saved rows with no outerId, which exist only locally and are sent through the
        // exporter instead of being matched.
        val modelsToBeUpdated = arrayListOf<T>()
        val savedModels = dao.listSelector()
        val savesDicionary = mutableMapOf<String, T>()
        savedModels.forEach {
            if (it.outerId != null) {
                savesDicionary.put(it.outerId!!, it)
            } else {
                modelsToBeUpdated.add(it)
            }
        }
        // Starts as every saved row with a valid outerId; each matching API item removes its row,
        // so what remains is deleted. Example: saved outerIds A and B, API returns only A, so B's
        // innerId is deleted.
        val toDeleteIds = arrayListOf<Long>()
        for (model in savedModels) {
            if (model.outerId.isValidId()) {
                toDeleteIds.add(model.innerId)
            }
        }
        // When apiItems is null, nothing is inserted or updated, but every saved row with a valid
        // outerId stays in toDeleteIds and is deleted.
        apiItems?.forEach {
            val savedModel = savesDicionary[it.outerId]
            toDeleteIds.removeAll { id -> id == savedModel?.innerId }
            // Runs on every incoming item before the conflict check and before insert or update.
            dataModifier?.invoke(it)
            if (savedModel == null) {
                modelsToInsert.add(it)
            } else {
                // Copies the local key so dao.update targets the existing row.
                it.innerId = savedModel.innerId
                // A conflicting item is not added to modelsToUpdate; the solver gets both the
                // incoming and the saved model, and its exception is only logged so the sync
                // continues.
                if (conflictSolver?.hasConflict(it) == true) {
                    try {
                        conflictSolver.solveConflict(it, savedModel)
                    } catch (ex: Exception) {
                        addErrorMessage(ex.getErrorMessage())
                    }
                } else {
                    modelsToUpdate.add(it)
                }
            }
        }
        // Local changes are written before the export loop runs.
        dao.insert(modelsToInsert)
        dao.update(modelsToUpdate)
        for (recOut in modelsToBeUpdated) {
            // With no exporter, local-only rows are left untouched.
            val result = exporter?.invoke(recOut)
            if (result is DgsResult.Error) {
                addErrorMessage(result.message)
            }
        }
        if (toDeleteIds.any()) {
            dao.deletor(toDeleteIds)
        }
    }

    @Throws(Exception::class)
    internal suspend inline fun <reified T> getApiData(requestBase: RequestBase): T? {
        val respJson = getUncompressedApiResponse(requestBase)
        val gson = Gson()
        // The reified T lets the TypeToken carry the full generic type, such as a List of models,
        // to Gson.
        return gson.fromJson(respJson.toString(), object: TypeToken<T>() {}.type)
    }

    @Throws(Exception::class)
    private suspend inline fun <T: RequestBase> getUncompressedApiResponse(req: T): JsonObject? {
        // Any failure of the call is rethrown in the form built by ApiErrorHelper.
        val apirez: ResponseBase = try {
            DgsApi.callApi<ResponseBase>(req)
        } catch (e: Exception) {
            throw ApiErrorHelper.getErrMessage(e)
        }
        if (apirez.cr == null) {
            throw ApiErrorHelper.getErrMessage(Exception("No compressed data"))
        }

        val parser = JsonParser()
        val respJson = parser.parse(Utils.decompressJSONString(apirez.cr!!)).asJsonObject
        // The decompressed payload carries its own status; when IsOk is false its Msg becomes the
        // thrown error.
        if (!respJson.getAsJsonObject("ResultStatus").get("IsOk").asBoolean) {
            throw ApiErrorHelper.getErrMessage(
                Exception(respJson.getAsJsonObject("ResultStatus").get("Msg").asString))
        }
        return respJson
    }

    protected suspend fun addStatusMessage(vararg items: Any?) {
        database.workLogDao.insert(WorkLogMessage(getString(items)))
    }

    protected suspend fun addErrorMessage(vararg items: Any?) {
        database.workLogDao.insert(WorkLogMessage(getString(items)).apply { isError = true })
    }

    /**
     * With more than one item, a space follows each one, leaving a trailing space: ("a", "b")
     * gives "a b ".
     */
    private fun getString(items: Array<out Any?>): String {
        val builder = StringBuilder()
        for (it in items) {
            builder.append(Utils.getStringFromAny(it))
            if (items.size > 1) {
                builder.append(" ")
            }
        }
        return builder.toString()
    }

    /**
     * An unknown tag gives an empty name, so the start and finish messages are built with an empty
     * work name.
     */
    private fun getLocalizedWorkName(): String {
        val resId = when(workTag) {
            "sync_worker_tag_call_log" -> R.string.msg_sync_call_log
            "sync_worker_tag_events" -> R.string.msg_sync_events
            "sync_worker_tag_customers" -> R.string.msg_sync_customers
            "sync_worker_tag_orders" -> R.string.msg_sync_orders
            "sync_worker_tag_products" -> R.string.msg_sync_products
            else -> null
        }
        return if (resId != null) {
            ApplicationBase.appContext.getString(resId)
        } else {
            ""
        }
    }
}
