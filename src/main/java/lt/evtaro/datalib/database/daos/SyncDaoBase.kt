/*
 * Adds to DgsDao a suspend list loader and a suspend deleter that takes Long ids.
 */
package lt.evtaro.datalib.database.daos

import lt.evtaro.datalib.models.dgs.ModelBase

abstract class SyncDaoBase<T: ModelBase>: DgsDao<T> {
    abstract val listSelector: suspend () -> List<T>
    abstract val deletor: suspend (List<Long>) -> Unit
}
