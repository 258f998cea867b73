/*
 * Country list request with no fields beyond the inherited consumer block.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetCountries : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCommon.svc/get_countries"

}
