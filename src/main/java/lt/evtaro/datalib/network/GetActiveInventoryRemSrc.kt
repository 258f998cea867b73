/*
 * Fetches the active inventory for one location from DgsApi and passes its document through
 * unchanged.
 */
package lt.evtaro.datalib.network

import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetActiveInventory
import lt.evtaro.datalib.network.models.responses.ResponseGetActiveInventory

/**
 * REM SRC returning full active inventory document by given location_id.
 *
 * Required params:
 *   location_id
 *
 */
class GetActiveInventoryRemSrc : RemSrc<InventoryDocument>() {

    override val requiredParams: Array<String> = arrayOf(ParamsKeys.KEY_LOCATION_ID)

    /**
     * The nullable result lets a response without a document come back as null.
     */
    override val apiCaller: ApiCaller<InventoryDocument?> = apiCaller@{ params ->

        val request = RequestGetActiveInventory(params?.getString(ParamsKeys.KEY_LOCATION_ID)!!)
        val response = DgsApi.callApi<ResponseGetActiveInventory>(request)

        return@apiCaller response.inventoryDocument
    }

    /**
     * GetActiveInventoryItemsRemSrc uses this key too, so changing it changes the params both
     * sources expect.
     */
    object ParamsKeys {
        const val KEY_LOCATION_ID = "location_id"
    }
}
