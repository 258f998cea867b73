/*
 * Fetches only the item list of the active inventory at one location, using the same request and
 * response types as GetActiveInventoryRemSrc.
 */
package lt.evtaro.datalib.network

import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetActiveInventory
import lt.evtaro.datalib.network.models.responses.ResponseGetActiveInventory

class GetActiveInventoryItemsRemSrc : ListRemSrc<InventoryDocument.InventoryItem>() {

    /**
     * Reuses that source's key, so both read the same "location_id" param.
     */
    override val requiredParams: Array<String> = arrayOf(GetActiveInventoryRemSrc.ParamsKeys.KEY_LOCATION_ID)

    override val apiCaller: ApiCaller<List<InventoryDocument.InventoryItem>> = apiCaller@{ params ->

        val request = RequestGetActiveInventory(params?.getString(GetActiveInventoryRemSrc.ParamsKeys.KEY_LOCATION_ID)!!)
        val response = DgsApi.callApi<ResponseGetActiveInventory>(request)

        // A null item list becomes an empty list, so this caller never returns null.
        return@apiCaller response.inventoryItems ?: ArrayList()
    }
}
