/*
 * Generic Room write operations, limited to ModelBase entities.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update
import lt.evtaro.datalib.models.dgs.ModelBase

@Dao
interface DgsDao<T: ModelBase> {
    /**
     * A row with the same primary key is replaced, and the returned id is that of the newly
     * written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>): List<Long>

    /**
     * Rows are matched by primary key, and an object whose row does not exist is not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: List<T>)

    @Delete
    suspend fun delete(obj: T)
}
