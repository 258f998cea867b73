/*
 * Reads events for display, each joined with its EventTypeSyncInfo row to add the type name and a
 * default color. Bundle-taking selectors pull the query arguments out of the Bundle and fail fast
 * when required ones are absent. Suspend variants serve one-off reads: one event by inner_id, and
 * the events whose needs_sync flag is set.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.dgs.event.EventForList

@Dao
abstract class EventDao : DgsDao<Event> {

    /**
     * The four BETWEEN tests keep any event whose span overlaps [dateFrom, dateTo]: an event that
     * starts before the range and ends inside it passes the second test, and one that spans the
     * whole range passes the first. The dates are compared as text, so the stored format must sort
     * in time order. The inner join drops events with no matching type row, and a null
     * default_color becomes '0'.
     */
    @Query("""
        SELECT ev.*, 
            etsi.name as event_type_name, 
            coalesce(etsi.default_color, '0') as default_color
        FROM Event ev
        INNER JOIN EventTypeSyncInfo etsi on ev.event_type_sync_info_inner_id = etsi.id
        WHERE (:dateFrom BETWEEN ev.start_date and ev.end_date
            OR :dateTo BETWEEN ev.start_date and ev.end_date
            OR ev.start_date BETWEEN :dateFrom AND :dateTo
            OR ev.end_date BETWEEN :dateFrom AND :dateTo)
            AND ev.deleted_date_time is null
    """)
    abstract fun getEventLD(dateFrom: String, dateTo: String): LiveData<List<EventForList>>

    /**
     * A null Bundle and a missing date key both throw, so callers must set both args_date_from and
     * args_date_to.
     */
    val eventListSelector: (args: Bundle?) -> LiveData<List<EventForList>> = {
        if (it == null)
            throw Exception("args_date_from == null")

        val dateFrom = it.getString("args_date_from")
                ?: throw Exception("args_date_from == null")
        val dateTo = it.getString("args_date_to")
                ?: throw Exception("args_date_to == null")
        getEventLD(dateFrom, dateTo)
    }

    @Query("""
        SELECT ev.*,
            coalesce(etsi.default_color, '0') as default_color,
            etsi.name as event_type_name
        FROM Event ev
        INNER JOIN EventTypeSyncInfo etsi on ev.event_type_sync_info_inner_id = etsi.id
        WHERE ev.inner_id = :innerId
            AND ev.deleted_date_time is null
    """)
    abstract fun getEventInfoLD(innerId: Long): LiveData<EventForList>

    /**
     * Bundle.getLong returns 0 for a missing key, so an absent id queries inner_id 0 instead of
     * throwing.
     */
    val eventInfoSelector: (args: Bundle?) -> LiveData<EventForList> = {
        if (it == null)
            throw Exception("arg_event_inner_id == null")

        val innerId = it.getLong("arg_event_inner_id")
        getEventInfoLD(innerId)
    }

    @Query("""
        SELECT ev.*,
            coalesce(etsi.default_color, '0') as default_color,
            etsi.name as event_type_name
        FROM Event ev
        INNER JOIN EventTypeSyncInfo etsi on ev.event_type_sync_info_inner_id = etsi.id
        WHERE ev.inner_id = :innerId
            AND ev.deleted_date_time is null
    """)
    /**
     * Null when the id matches nothing or the event has a deleted_date_time.
     */
    abstract suspend fun getEventInfo(innerId: Long?): EventForList?

    @Query("SELECT * FROM Event")
    abstract suspend fun getEvents(): List<EventForList>

    /**
     * "is not 0" also matches NULL needs_sync values. Unlike the display queries, this one does
     * not filter out deleted events.
     */
    @Query("""
        SELECT ev.*,
            coalesce(etsi.default_color, '0') as default_color,
            etsi.name as event_type_name
        FROM Event ev
        INNER JOIN EventTypeSyncInfo etsi on ev.event_type_sync_info_inner_id = etsi.id
        WHERE needs_sync is not 0
    """)
    abstract suspend fun getUnsyncedEvents(): List<EventForList>
}
