/*
 * Stores FileInfo rows attached to a parent object by parent_object_inner_id. It inserts and
 * updates them, observes them through Bundle-driven LiveData selectors, and lists the ones still
 * waiting to sync.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import lt.evtaro.datalib.models.other.FileInfo

@Dao
abstract class FileInfoDao {
    /**
     * With IGNORE, an insert that hits a constraint conflict leaves the existing row unchanged,
     * and Room returns -1 instead of a new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(fileInfo: FileInfo): Long

    @Update
    abstract suspend fun update(fileInfo: FileInfo)

    @Query("""
        SELECT * FROM FileInfo
        WHERE parent_object_inner_id = :parentObjectInnerId
    """)
    abstract fun getFileInfoListLD(parentObjectInnerId: Long): LiveData<List<FileInfo>>

    /**
     * A null Bundle throws. A missing key reads as 0 through getLong, so the query observes parent
     * id 0.
     */
    val fileInfoListSelector: (args: Bundle?) -> LiveData<List<FileInfo>> = {
        if (it == null)
            throw Exception("parent_object_inner_id == null")

        val parentObjectInnerId = it.getLong("parent_object_inner_id")
        getFileInfoListLD(parentObjectInnerId)

    }

    @Query("SELECT * FROM FileInfo WHERE inner_id = :innerId")
    abstract fun getFileInfoLD(innerId: Long): LiveData<FileInfo>

    /**
     * A missing file_info_inner_id reads as 0, and the LiveData then emits null because no row
     * matches.
     */
    val fileInfoItemSelector: (args: Bundle?) -> LiveData<FileInfo> = {
        if (it == null)
            throw Exception("file_info_inner_id == null")

        val innerId = it.getLong("file_info_inner_id")
        getFileInfoLD(innerId)
    }

    /**
     * Only rows with needs_sync exactly 1 are returned, oldest inner_id first, so files sync in
     * the order they were inserted.
     */
    @Query("SELECT * FROM FileInfo WHERE needs_sync = 1 and parent_object_inner_id = :parentObjectInnerId ORDER by inner_id ASC")
    abstract suspend fun getUnsyncedFilesForObject(parentObjectInnerId: Long): List<FileInfo>
}
