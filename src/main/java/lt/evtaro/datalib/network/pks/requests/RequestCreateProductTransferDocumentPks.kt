/*
 * Transfer-document request; it differs from the shared base only in its endpoint path.
 */
package lt.evtaro.datalib.network.pks.requests

class RequestCreateProductTransferDocumentPks : RequestCreateDocumentBasePks() {
    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/create_products_transfer_document"
    }
}
