/*
 * Reads Wi-Fi state from the platform WifiManager and turns it into app models: visible access
 * points with signal percentages and user-assigned names, a formatted text for the current
 * connection, and SSID/BSSID log entries with a timestamp. User-assigned names come from a JSON
 * map in default shared preferences, keyed by BSSID, and are parsed again on every access.
 * ConnectionInfoHolder remembers the last seen connection and when it started, so its text can
 * show how long the connection has lasted. WifiLogger registers a network callback when
 * constructed and writes a log entry whenever a Wi-Fi network becomes available; clear()
 * unregisters that callback.
 */
package lt.evtaro.datalib.utils.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.commons.utils.FancyDurationType
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.other.WifiInfo
import lt.evtaro.datalib.models.other.WifiLog
import lt.evtaro.datalib.usecases.concrete.WifiLogListUseCase

object WifiHelper {
    /**
     * Get's wifi manager
     */
    private val wifiManager: WifiManager
        get() {
            // The service is looked up through the application context on every access rather than
            // cached.
            return ApplicationBase.appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }

    /**
     * Gets wifi name map
     */
    val wifiNameMap: HashMap<String, String>
        get() {
            val gson = Gson()
            val wifiMap =
                PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
                    .getString("key_wifi_name_map", "")!!
            // A null parse result falls back to a new empty map, so callers never receive null.
            return gson.fromJson<HashMap<String, String>>(
                wifiMap, object : TypeToken<HashMap<String?, String?>?>() {}.type
            ) ?: return HashMap()
        }

    /**
     * Gets list of currently visible existing access points
     */
    @JvmStatic
    val accessPoints: List<WifiInfo>
        get() {
            val wifis = ArrayList<WifiInfo>()
            // Read once here so the JSON is parsed once per call, not once per scan result.
            val wifiNameMap = wifiNameMap
            val currConnectionInfo = wifiManager.connectionInfo
            // Keying by BSSID removes duplicates: a later result with the same BSSID replaces the
            // earlier one but keeps its first insertion position.
            val resultMap = LinkedHashMap<String, ScanResult>()
            val scanResults = wifiManager.scanResults
            for (result in scanResults) {
                resultMap[result.BSSID] = result
            }
            for (result in resultMap.values) {
                // The connection SSID is stripped of quotes before comparing, since scan results
                // carry it unquoted; both SSID and BSSID must match.
                val isCurrent =
                    currConnectionInfo.bssid == result.BSSID && Utils.removeQuotes(currConnectionInfo.ssid) == result.SSID
                wifis.add(
                    WifiInfo(
                        wifiNameMap[result.BSSID],
                        result.SSID,
                        result.BSSID,
                        getSignalStrengthPercentage(result.level),
                        result.level,
                        isCurrent
                    )
                )
            }
            return wifis
        }

    /**
     * Get mapped access point name by bssid
     */
    @JvmStatic
    fun getMappedApNameByBssid(bssid: String?): String? {
        val wifiNameMap = wifiNameMap
        return wifiNameMap[bssid]
    }

    /**
     * Signal strength percentage by specified decibels
     */
    private fun getSignalStrengthPercentage(level: Int): Int {
        // Maps dBm linearly onto 0 to 100, clamped at both ends; for example -70 gives 2 * (-70 +
        // 100) = 60, and -120 gives 0.
        val quality: Int
        if (level <= -100) {
            quality = 0
        } else if (level >= -50) {
            quality = 100
        } else {
            quality = 2 * (level + 100)
        }
        return quality
    }

    /**
     * Get's current connection info text for updating UI
     */
    class ConnectionInfoHolder {

        /**
         * Both fields are captured at construction, so the duration counts from when the holder
         * was created until the connection changes.
         */
        var currentConnectionInfo: android.net.wifi.WifiInfo? = wifiManager.connectionInfo
        var connectionTime = DateUtils.getCurrentDateAPIString()

        /**
         * Gets connection info text
         */
        fun getConnectionInfoText(): String {
            val connectionInfo = wifiManager.connectionInfo
            // The connection time is reset only when both SSID and BSSID changed
            if (currentConnectionInfo?.ssid != connectionInfo.ssid && currentConnectionInfo?.bssid != connectionInfo.bssid) {
                currentConnectionInfo = connectionInfo
                connectionTime = DateUtils.getCurrentDateAPIString()
            }
            // Elapsed time from the stored start time to now, formatted as a duration.
            val connectionDurationText = DateUtils.getFancyDateDurationString(
                connectionTime,
                DateUtils.getCurrentDateAPIString(),
                FancyDurationType.DURATION
            )
            // Arguments must follow the format string's placeholder order: IP, SSID, mapped name
            // (null when the BSSID has no entry), BSSID, percentage, raw RSSI, and duration.
            return (
                ApplicationBase.appContext.getString(
                    R.string.format_wifi_info,
                    ip,
                    connectionInfo.ssid,
                    getMappedApNameByBssid(connectionInfo.bssid),
                    connectionInfo.bssid,
                    getSignalStrengthPercentage(connectionInfo.rssi),
                    connectionInfo.rssi,
                    connectionDurationText
                )
            )
        }

    }

    /**
     * Get's current info log
     */
    fun getWifiLog(): WifiLog {
        val connInfo = wifiManager.connectionInfo
        // Unlike accessPoints, the SSID is stored as the connection reports it, without removing
        // quotes.
        return WifiLog(connInfo.ssid, connInfo.bssid, DateUtils.getCurrentDateAPIString())
    }

    /**
     * Get's current ip
     */
    private val ip: String
        get() {
            try {
                // Returns the first non-loopback IPv4 address in interface enumeration order,
                // which need not be the Wi-Fi interface; an empty string is returned if none is
                // found or enumeration throws SocketException.
                val en = NetworkInterface.getNetworkInterfaces()
                while (en.hasMoreElements()) {
                    val intf = en.nextElement()
                    val enumIpAddr = intf.inetAddresses
                    while (enumIpAddr.hasMoreElements()) {
                        val inetAddress = enumIpAddr.nextElement()
                        if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                            return inetAddress.getHostAddress()
                        }
                    }
                }
            } catch (e: SocketException) {
                return ""
            }

            return ""
        }

    /**
     * Wifi info logger
     */
    class WifiLogger {

        private var connectivityManager: ConnectivityManager
        private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

        init {
            connectivityManager =
                ApplicationBase.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // API 24+ follows the default network; API 21 to 23 registers a request for cellular
            // or Wi-Fi transports; below 21 nothing is registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.registerDefaultNetworkCallback(getConnectivityManagerCallback())
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                lollipopNetworkAvailableRequest()
            }
        }

        /**
         * Clears previously bound data
         */
        fun clear() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Unregisters the instance stored by getConnectivityManagerCallback; the version
                // guard matches the cases in which init registered one.
                connectivityManager.unregisterNetworkCallback(connectivityManagerCallback)
            }
        }

        /**
         * Listen to network availability for lollipop devices
         */
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        private fun lollipopNetworkAvailableRequest() {
            // Cellular is requested too, but onAvailable logs only networks that have a Wi-Fi
            // transport.
            val builder = NetworkRequest.Builder()
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            connectivityManager.registerNetworkCallback(
                builder.build(),
                getConnectivityManagerCallback()
            )
        }

        /**
         * Get's connectivity manager callback
         */
        private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Stored in the field so clear() can unregister the same instance; each call
                // replaces the previous one.
                connectivityManagerCallback = object : ConnectivityManager.NetworkCallback() {
                    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun onAvailable(network: Network) {
                        val networkCapabilities =
                            connectivityManager.getNetworkCapabilities(network)
                        // Capabilities can be null for a network that is already gone, so that
                        // case is skipped along with non-Wi-Fi networks.
                        if (networkCapabilities != null && networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_WIFI
                            )
                        ) {
                            // The write runs on GlobalScope, so it is not tied to this logger, and
                            // clear() does not cancel a pending write.
                            GlobalScope.launch {
                                WifiLogListUseCase.addWifiLog(
                                    getWifiLog()
                                )
                            }
                        }
                    }

                    // Losing a network writes nothing; entries are only added when a network
                    // becomes available.
                    override fun onLost(network: Network) {

                    }
                }
            } else {
                // init calls this method only on Lollipop or later, so this branch is not reached
                // from within this class.
                throw IllegalAccessError("Should not happen.")
            }
            return connectivityManagerCallback
        }
    }

}
