package lt.evtaro.datalib.usecases.pks

import android.os.Bundle
import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.pks.InventoryListItemPks
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.pks.requests.RequestCommitInventory
import lt.evtaro.datalib.network.pks.requests.RequestGetInventoryList
import lt.evtaro.datalib.network.pks.requests.RequestInitInventory
import lt.evtaro.datalib.network.pks.responses.ResponseGetInventoryList

object InventoryUseCases {

    /**
     * Retrieves a list of inventory documents for the given warehouse context.
     *
     * @param bundle Bundle containing "selected_whs_id".
     * @return LiveData emitting a list of InventoryListItemPks wrapped in DgsResult.
     */
    fun getInventoryList(bundle: Bundle?): LiveData<DgsResult<List<InventoryListItemPks>>> {
        // The first lambda builds and sends the request, and the second maps a successful response
        // into the list that gets emitted.
        return DgsApiUtils.getLiveDataApiResult({
            val request = RequestGetInventoryList().apply {
                // A null bundle or a missing key leaves contextWhs null, and the request is still
                // sent.
                contextWhs = bundle?.getString("selected_whs_id")
            }
            // With throwApiException = false, API errors are handled by the result wrapper and not
            // thrown from this block.
            DgsApi.callApi<ResponseGetInventoryList>(request, throwApiException = false)
        }) { resp ->
            resp.document ?: emptyList()
        }
    }

    /**
     * Initializes (starts) an inventory.
     *
     * @param docId Inventory ID.
     * @param selectedWhsId Warehouse ID.
     * @return DgsResult<Unit> - Success or Error.
     */
    suspend fun initInventory(docId: String?, selectedWhsId: String?): DgsResult<Unit> {
        val inventory = RequestInitInventory().apply {
            id = docId
            contextWhs = selectedWhsId
        }
        // Any response body beyond ResponseBase is dropped, so callers only learn success or
        // error.
        return DgsApiUtils.getApiResult(inventory) { _: ResponseBase -> }
    }

    /**
     * Commits an inventory.
     *
     * @param docId Inventory ID.
     * @param selectedWhsId Warehouse ID.
     * @return DgsResult<Unit> - Success or Error.
     */
    suspend fun commitInventory(docId: String?, selectedWhsId: String?): DgsResult<Unit> {
        val inventory = RequestCommitInventory().apply {
            id = docId
            contextWhs = selectedWhsId
        }
        return DgsApiUtils.getApiResult(inventory) { _: ResponseBase -> }
    }
}
