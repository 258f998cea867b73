/*
 * Reads Wi-Fi logs from the database through the DAO's selector. The companion helpers insert one
 * log or delete every log through the same DAO, and a coroutine must call them because they
 * suspend.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.other.WifiLog
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class WifiLogListUseCase : ListUseCase<WifiLog>() {
    override val repository =
        DgsRepository(dbSelector = DgsDatabase.database.wifiLogDao.wifiLogSelector)

    companion object {
        suspend fun addWifiLog(log: WifiLog) {
            DgsDatabase.database.wifiLogDao.insert(log)
        }

        suspend fun clearLogs() {
            DgsDatabase.database.wifiLogDao.deleteAll()
        }
    }
}
