/*
 * Fetches the active inventory documents from DgsApi and maps them, with the warehouses and
 * statuses from the same response, into list items.
 */
package lt.evtaro.datalib.network

import lt.evtaro.datalib.models.dgs.assets.InventoryDocumentForList
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetActiveInventoryDocuments
import lt.evtaro.datalib.network.models.responses.ResponseGetActiveInventoryDocuments

class GetActiveInventoriesRemSrc : ListRemSrc<InventoryDocumentForList>() {

    /**
     * Null means no params are required; the request takes no input, and the passed params are
     * never read.
     */
    override val requiredParams: Array<String>? = null

    override val apiCaller: ApiCaller<List<InventoryDocumentForList>> = apiCaller@{ params ->

        val request = RequestGetActiveInventoryDocuments()
        val response = DgsApi.callApi<ResponseGetActiveInventoryDocuments>(request)
        // The status check runs before any list in the response is mapped.
        response.isValidResultStatus()

        DgsApiDataMapper.mapInventoryDocumentData(
            response.documents,
            response.warehouses,
            response.statuses
        )
    }
}
