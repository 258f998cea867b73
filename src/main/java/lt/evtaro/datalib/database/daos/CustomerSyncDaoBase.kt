/*
 * Adds to the sync base a lookup by outer id that returns null when nothing matches.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import lt.evtaro.datalib.models.dgs.ModelBase

@Dao
abstract class CustomerSyncDaoBase<T: ModelBase> : SyncDaoBase<T>() {
    abstract val itemByOuterIdSelector: (suspend (String) -> T?)
}
