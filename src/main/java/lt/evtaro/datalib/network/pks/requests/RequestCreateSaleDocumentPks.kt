/*
 * Sale-document request; only the endpoint path differs from the base.
 */
package lt.evtaro.datalib.network.pks.requests

class RequestCreateSaleDocumentPks : RequestCreateDocumentBasePks() {
    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/create_sale_document"
    }
}
