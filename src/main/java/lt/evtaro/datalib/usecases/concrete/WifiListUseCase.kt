/*
 * Lists Wi-Fi entries from an in-memory source supplied by the caller, and stores user-chosen
 * names keyed by MAC address.
 */
package lt.evtaro.datalib.usecases.concrete

import com.google.gson.Gson
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.other.WifiInfo
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.utils.helpers.WifiHelper

class WifiListUseCase(listGetter: () -> List<WifiInfo>) : ListUseCase<WifiInfo>() {
    override val repository = DgsRepository(memoryCacher = listGetter)

    companion object {
        fun saveWifiName(
            mac: String?,
            name: String,
        ) {
            if (mac == null) return
            // This changes WifiHelper's shared map in place and then saves the whole map as JSON
            // under a fixed preference key.
            val data = WifiHelper.wifiNameMap
            data[mac] = name
            Utils.setSharedPref("key_wifi_name_map", Gson().toJson(data))
        }
    }
}
