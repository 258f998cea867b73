/*
 * Gives Room access to ClassificationSync rows and hands its suspend queries to
 * CustomerSyncDaoBase through the overridden lambda properties. It also exposes a LiveData
 * selector over non-deleted rows for UI use.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync

@Dao
abstract class ClassificationSyncDao(): CustomerSyncDaoBase<ClassificationSync>() {

    /**
     * Like the contact list, this filters out soft-deleted rows.
     */
    @Query("SELECT * FROM ClassificationSync WHERE is_deleted = 0 ORDER BY name ASC")
    protected abstract fun getClassificationsLD(): LiveData<List<ClassificationSync>>
    @Query("SELECT * FROM ClassificationSync ORDER BY name ASC")
    abstract suspend fun getClassifications(): List<ClassificationSync>
    /**
     * Deletion is soft: rows stay in the table with is_deleted set, so getClassifications still
     * returns them.
     */
    @Query("UPDATE ClassificationSync SET is_deleted = 1 WHERE inner_id IN (:ids)")
    abstract suspend fun deleteClassifications(ids: List<Long>)

    /**
     * Returns null when no row has this outer_id.
     */
    @Query("SELECT * FROM ClassificationSync WHERE outer_id = :outerId")
    abstract suspend fun getClassificationByOuterId(outerId: String): ClassificationSync?

    override val listSelector: suspend () -> List<ClassificationSync> = { getClassifications() }
    override val deletor: suspend (ids: List<Long>) -> Unit = { deleteClassifications(it) }
    override val itemByOuterIdSelector: suspend (outerId: String) -> ClassificationSync? = {
        getClassificationByOuterId(it)
    }

    /**
     * The Bundle argument is ignored, so callers may pass null and still get the non-deleted list
     * ordered by name.
     */
    val classificationLDSelector: (args: Bundle?) -> LiveData<List<ClassificationSync>> = {
        getClassificationsLD()
    }

}
