/*
 * Admin DAOs share this write contract, and Room implements the methods in each DAO. Inserts
 * replace rows with a conflicting key and return their row ids.
 */
package lt.evtaro.datalib.database.daos

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Update

import lt.evtaro.datalib.models.dgs.ModelDb

interface BaseAdminDao<in T : ModelDb> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: T): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(obj: List<T>): List<Long>

    /**
     * REPLACE here resolves constraint conflicts raised by the update itself.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: T)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(obj: List<T>)

    @Delete
    suspend fun delete(obj: T)
}
