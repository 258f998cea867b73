/*
 * Purchase-document request; only the endpoint path differs from the base.
 */
package lt.evtaro.datalib.network.pks.requests

class RequestCreatePurchaseDocumentPks : RequestCreateDocumentBasePks() {
    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/create_purchase_document"
    }
}
