/*
 * The body is only the inherited consumer block; the path selects inventory documents.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetActiveInventoryDocuments : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsInventory.svc/get_active_inventory_documents"

}
