package lt.evtaro.datalib.network.pks.requests

/**
 * Sends the shared document body to the purchase endpoint.
 */
class RequestCreatePurchaseDocumentPks : RequestCreateDocumentBasePks() {
    override fun getApiUrl(): String {
        return "Modules/dgsPKS.svc/create_purchase_document"
    }
}
