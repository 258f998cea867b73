/*
 * Location list request from the fixed assets service, with no fields of its own.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetLocations : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/get_locations"

}
