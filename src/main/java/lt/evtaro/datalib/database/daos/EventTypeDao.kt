/*
 * Supplies SyncDaoBase with list and delete lambdas over the EventTypeSyncInfo table and exposes a
 * name-ordered LiveData of all event types for Bundle-driven observers.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.event.EventType

@Dao
abstract class EventTypeDao : SyncDaoBase<EventType>() {

    override val listSelector: suspend () -> List<EventType> = {
        getEventTypes()
    }

    @Query("SELECT * FROM EventTypeSyncInfo")
    abstract suspend fun getEventTypes(): List<EventType>
    /**
     * Rows are removed by inner_id, not by the id column that the events join on.
     */
    @Query("""DELETE FROM EventTypeSyncInfo WHERE inner_id in (:ids)""")
    abstract suspend fun deleteEventTypes(ids: List<Long>)
    override val deletor: suspend (List<Long>) -> Unit = {
        deleteEventTypes(it)
    }

    @Query("SELECT * FROM EventTypeSyncInfo ORDER BY name")
    protected abstract fun getEventTypeLD(): LiveData<List<EventType>>

    /**
     * The Bundle is ignored, so every caller gets all types.
     */
    val eventTypeListSelector: (args: Bundle?) -> LiveData<List<EventType>> = {
        getEventTypeLD()
    }
}
