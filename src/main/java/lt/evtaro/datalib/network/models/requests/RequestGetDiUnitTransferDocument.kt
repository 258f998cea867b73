/*
 * Takes no arguments; the body is only the inherited consumer block.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetDiUnitTransferDocument : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/get_di_unit_transfer_document"

}
