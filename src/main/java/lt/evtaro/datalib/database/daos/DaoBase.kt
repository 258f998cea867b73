/*
 * Generic Room write operations that a concrete DAO gets by implementing this interface for its
 * entity type.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

@Dao
interface DaoBase<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>): List<Long>

    /**
     * With REPLACE, a constraint clash during the update removes the clashing row instead of
     * aborting.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: List<T>)

    @Delete
    suspend fun delete(obj: T)
}
