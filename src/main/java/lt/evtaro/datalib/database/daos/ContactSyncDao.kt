/*
 * Gives Room access to ContactSync rows, which are deleted softly by setting is_deleted. Suspend
 * queries serve syncing and are handed to CustomerSyncDaoBase through the overridden lambda
 * properties. Two Bundle-driven selectors build LiveData for the UI: one lists a customer's
 * contacts, and one looks up contacts by mobile number, joined with CustSync so that a contact is
 * hidden when either it or its customer is deleted.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync

@Dao
abstract class ContactSyncDao(): CustomerSyncDaoBase<ContactSync>() {
    /**
     * The main contact sorts first because is_main 1 comes before 0 under DESC. Ties are then
     * broken by name and surname, and finally by inner_id so the order stays fixed.
     */
    @Query("SELECT * FROM ContactSync WHERE is_deleted = 0 AND customer_inner_id = :customerId ORDER BY" +
            " is_main DESC, name ASC, surname ASC, inner_id ASC")
    protected abstract fun getContactsListLD(customerId: Long?): LiveData<List<ContactSync>>
    /**
     * No is_deleted filter is applied here, so this list, which listSelector hands to the base
     * class, includes soft-deleted contacts.
     */
    @Query("SELECT * FROM ContactSync ORDER BY name ASC")
    abstract suspend fun getContacts(): List<ContactSync>
    @Query("SELECT * FROM ContactSync WHERE customer_inner_id = :customerInnerId" +
            " AND is_deleted = 0 ORDER BY name ASC")
    abstract suspend fun getContactsByCustomerInnerId(customerInnerId: Long): List<ContactSync>
    @Query("UPDATE ContactSync SET is_deleted = 1 WHERE inner_id IN (:ids)")
    abstract suspend fun deleteContacts(ids: List<Long>)
    @Query("SELECT * FROM ContactSync WHERE outer_id = :outerId")
    abstract suspend fun getContactOuterId(outerId: String): ContactSync?
    @Query("UPDATE ContactSync SET is_main = 0 WHERE customer_inner_id = :customerId")
    abstract suspend fun removeMainContactFlag(customerId: Long)
    @Query("SELECT * FROM ContactSync WHERE inner_id = :innerId")
    abstract suspend fun getContactByInnerId(innerId: Long): ContactSync?
    @Query("SELECT ContactSync.*" +
            " FROM ContactSync" +
            " INNER JOIN CustSync ON ContactSync.customer_inner_id = CustSync.inner_id" +
            " WHERE tel_mob = :telMob AND ContactSync.is_deleted = 0 AND CustSync.is_deleted = 0" +
            " ORDER BY ContactSync.is_main DESC")
    /**
     * The query selects ContactSync columns only, so Room maps each row directly onto ContactSync
     * fields.
     */
    abstract suspend fun getContactByPhoneNo(telMob: String): List<ContactSync>
    /**
     * Each alias renames a column to match a CallContactForLog field. Because of the INNER JOIN, a
     * contact whose customer row is missing is dropped, just like one whose customer is deleted.
     */
    @Query("SELECT ContactSync.inner_id AS ContactId, CustSync.inner_id AS CustomerId, CustSync.legacy_id AS SourceId," +
            " CustSync.state_id AS StateId," +
            " ContactSync.name AS ContactName, CustSync.name AS Organization," +
            " ContactSync.tel_mob AS TelMob, ContactSync.add_date AS LogAddDate" +
            " FROM ContactSync" +
            " INNER JOIN CustSync ON ContactSync.customer_inner_id = CustSync.inner_id" +
            " WHERE tel_mob = :telMob AND ContactSync.is_deleted = 0 AND CustSync.is_deleted = 0" +
            " ORDER BY ContactSync.is_main DESC")
    abstract fun getContactsByPhoneNoLD(telMob: String): LiveData<List<CallContactForLog>>
    @Query("SELECT * FROM ContactSync WHERE is_synced = 0")
    abstract suspend fun getUnsyncedContacts(): List<ContactSync>

    override val listSelector: suspend () -> List<ContactSync> = { getContacts() }
    override val deletor: suspend (ids: List<Long>) -> Unit = { deleteContacts(it) }
    override val itemByOuterIdSelector: suspend (outerId: String) -> ContactSync? = {
        getContactOuterId(it)
    }
    /**
     * A null Bundle throws. A Bundle without the key does not throw, because getLong then returns
     * 0, so customer id 0 is queried.
     */
    val contactListSelector: (args: Bundle?) -> LiveData<List<ContactSync>> = {
        if (it == null) throw Exception("args_customer_inner_id == null")
        val custId = it.getLong("args_customer_inner_id")
        getContactsListLD(custId)
    }

    /**
     * A null Bundle and a missing phone_no entry both throw the same message.
     */
    val contactByPhoneNoSelector: (args: Bundle?) -> LiveData<List<CallContactForLog>> = {
        it?.run {
            val phoneNo = this.getString("phone_no") ?: throw Exception("phone_no == null")
            getContactsByPhoneNoLD(phoneNo)
        } ?: throw Exception("phone_no == null")
    }
}
