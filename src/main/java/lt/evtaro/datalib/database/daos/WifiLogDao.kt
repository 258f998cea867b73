/*
 * Appends WifiLog rows, streams them newest date first as LiveData, and can wipe the table. The
 * selector ignores its Bundle and always returns the full list.
 */
package lt.evtaro.datalib.database.daos

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import lt.evtaro.datalib.models.other.WifiLog

@Dao
abstract class WifiLogDao {
    val wifiLogSelector: (Bundle?) -> LiveData<List<WifiLog>> = {
        getWifiLogLD()
    }

    @Insert
    abstract suspend fun insert(entity: WifiLog): Long

    @Query("SELECT * FROM WifiLog ORDER BY date DESC")
    abstract fun getWifiLogLD(): LiveData<List<WifiLog>>

    @Query("DELETE FROM WifiLog")
    abstract fun deleteAll()
}
