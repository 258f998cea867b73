package lt.evtaro.datalib.sync.conflicts

import androidx.annotation.WorkerThread
import lt.evtaro.commons.holders.LocalizedException
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.daos.CustomerSyncDaoBase
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.holders.DiffHolder
import lt.evtaro.datalib.models.results.DgsResult

/**
 * Resolves a sync conflict for one item, using the snapshot list of original items taken before
 * local edits.
 */
abstract class ConflictSolverBase<T : ModelBase>(
    val originalItems: List<T>
) {

    @Throws(LocalizedException::class)
    @WorkerThread
    suspend fun solveConflict(apiItem: T, localItem: T) {
        //Get original item by inner ID
        val originalItem = originalItems.find { it.innerId == apiItem.innerId }
            ?: throw LocalizedException(R.string.msg_conflict_resolution_error)

        // Compares the api item against the original snapshot, not the local item, to detect
        // server-side changes.
        val differences = compareItems(apiItem, originalItem)

        if (differences.isNotEmpty()) {
            //Values were changed both locally and online. Use api item
            localModifier(apiItem)
            // Drops the original snapshot once the api version wins, so hasConflict no longer
            // matches this innerId.
            orginalItemDeleter(apiItem.innerId)
        } else {
            //Values were modified only locally. Modify online. If failed, throw exception
            val apiResult = apiModifier(localItem)
            // Api failure aborts resolution; the original snapshot is kept, so the conflict
            // remains.
            if (apiResult is DgsResult.Error) throw Exception(apiResult.message)
        }
    }

    /**
     * An item is in conflict only when a snapshot with the same innerId exists.
     */
    fun hasConflict(apiItem: T) = originalItems.any { it.innerId == apiItem.innerId }

    @WorkerThread
    abstract suspend fun compareItems(i1: T, i2: T): List<DiffHolder>

    /**Updates item in
     * local database
     * table*/
    abstract val localModifier: suspend (T) -> Unit

    /**Modifies items in
     * api/Dgs server*/
    abstract val apiModifier: suspend (T) -> DgsResult<*>

    /**Deletes original item from
     * local database*/
    abstract val orginalItemDeleter: suspend (innerId: Long) -> Unit

    protected fun addStringField(s1: String?, s2: String?, titleResId: Int, diffs: MutableList<DiffHolder>) {
        // Null, empty and blank on both sides count as equal, so no diff is recorded.
        if (s1.isNullOrBlank() && s2.isNullOrBlank()) return
        if (s1 != s2) diffs.add(DiffHolder(titleResId, s1, s2))
    }

    /**Returns names of the models for outer IDs. <br>
     * For example id1 is not inserted, and id2's model has Name = "Jonas". <br>
     * @return DiffHolder(titleResId, "", "Jonas")*/
    @WorkerThread
    protected suspend fun addModelBaseField(id1: String?, id2: String?, titleResId: Int, diffs: MutableList<DiffHolder>, dao: CustomerSyncDaoBase<*>) {
        // Null and empty ids are treated as the same, so neither side being set yields no diff.
        if ((id1 ?: "") == (id2 ?: "")) return

        val model1: ModelBase? = if (id1 != null) {
            dao.itemByOuterIdSelector(id1)
        } else null

        val model2: ModelBase? = if (id2 != null) {
            dao.itemByOuterIdSelector(id2)
        } else null

        val text1 = model1?.name ?: ""
        val text2 = model2?.name ?: ""

        // Unresolved models show as an empty name, so the diff may read "" against "".
        diffs.add(DiffHolder(titleResId, text1, text2))
    }
}
