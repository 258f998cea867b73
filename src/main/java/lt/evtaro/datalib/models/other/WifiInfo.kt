/*
 * Immutable snapshot of one network: nullable identifiers, two signal integers and a current flag.
 */
package lt.evtaro.datalib.models.other

class WifiInfo (val name: String?, val ssid: String?, val mac: String?,
                val strength: Int, val rssi: Int, val isCurrent: Boolean) {
}
