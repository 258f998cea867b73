/*
 * ModelDb record pairing a network's ssid and mac with a date string.
 */
package lt.evtaro.datalib.models.other

import lt.evtaro.datalib.models.dgs.ModelDb

class WifiLog (
        var ssid: String?,
        var mac: String?,
        var date: String
) : ModelDb()
