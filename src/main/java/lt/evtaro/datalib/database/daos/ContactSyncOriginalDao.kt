/*
 * Stores ContactSyncOriginal rows: inserts one at a time, reads all of them without ordering, and
 * deletes one by its _id.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSyncOriginal

@Dao
abstract class ContactSyncOriginalDao {
    /**
     * With ABORT, a constraint conflict throws instead of replacing the row, and the returned Long
     * is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    abstract suspend fun insert(cust: ContactSyncOriginal): Long
    @Query("SELECT * FROM ContactSyncOriginal")
    abstract suspend fun getList(): List<ContactSyncOriginal>
    @Query("DELETE FROM ContactSyncOriginal WHERE _id = :innerId")
    abstract suspend fun deleteById(innerId: Long)
}
