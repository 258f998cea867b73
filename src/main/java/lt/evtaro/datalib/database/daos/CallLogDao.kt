/*
 * A Room DAO for call logs provides a live list joined to organization names, a queue of unsynced
 * logs, and a single-log lookup.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query

import lt.evtaro.datalib.models.dgs.customer.call.CallLog
import lt.evtaro.datalib.models.dgs.customer.call.CallLogForList

@Dao
abstract class CallLogDao : DaoBase<CallLog> {
    /**
     * The LEFT JOIN keeps logs with no matching organization, and organizationName is null for
     * them. Newest calls come first.
     */
    @Query("SELECT callLog.innerId, dateStart, dateEnd, note, callLog.methodVP, callLog.methodSimpleVP, callLog.statusVP, " +
            "callLog.organizationContact, callLog.cityName, callLog.cityDistrictName, callLog.cityAddress, callLog.organizationId, organization.name AS organizationName " +
            "FROM callLog LEFT JOIN organization ON callLog.organizationId = organization.innerId " +
            "ORDER BY callLog.dateStart DESC")
    abstract fun getCallLogsLD(): LiveData<List<CallLogForList>>

    /**
     * Only rows with synced = 0 are returned, oldest first, so they are sent in the order they
     * happened.
     */
    @Query("SELECT * FROM callLog WHERE callLog.synced = 0 ORDER BY callLog.dateStart ASC")
    abstract suspend fun selectUnsyncedCallLogs(): List<CallLog>

    /**
     * This query matches callLog.organizationId to customer.outerId, unlike getCallLogsLD. The
     * returned organizationId is the customer's innerId, and null if no customer matches.
     */
    @Query("SELECT callLog.innerId, dateStart, dateEnd, note, callLog.methodVP, callLog.methodSimpleVP, callLog.statusVP, " +
            "callLog.organizationContact, callLog.cityName, callLog.cityDistrictName, callLog.cityAddress, customer.innerId AS organizationId, organization.name AS organizationName " +
            "FROM callLog " +
            "LEFT JOIN customer ON callLog.organizationId = customer.outerId " +
            "LEFT JOIN organization ON customer.organizationId = organization.innerId " +
            "WHERE callLog.innerId = :innerId ORDER BY callLog.dateStart DESC LIMIT 1")
    abstract suspend fun selectCallLogByInnerId(innerId: Long): CallLogForList?

    val callLogsSelector: (args: Bundle?) -> LiveData<List<CallLogForList>> = { _ ->
        getCallLogsLD()
    }
}
