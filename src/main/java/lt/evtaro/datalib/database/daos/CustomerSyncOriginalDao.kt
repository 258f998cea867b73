/*
 * Keeps CustomerOriginal rows that can be written, read back in full and removed one at a time by
 * id.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSyncOriginal

@Dao
abstract class CustomerSyncOriginalDao {
    /**
     * Replaces any row with the same key and returns the written row's id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insert(cust: CustomerSyncOriginal): Long

    @Query("Delete From CustomerOriginal Where id = :innerId")
    abstract suspend fun deleteById(innerId: Long)

    @Query("Select * From CustomerOriginal")
    abstract suspend fun getList(): List<CustomerSyncOriginal>
}
