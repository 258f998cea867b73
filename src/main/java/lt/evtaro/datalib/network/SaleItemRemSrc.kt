/*
 * Loads the sale items of one order through DgsApi for ListRemSrc. It builds the request from the
 * order outer id in the argument bundle and returns the response's item list unchanged.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.items.SaleItem
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetSaleItems
import lt.evtaro.datalib.network.models.responses.ResponseGetSaleItems

class SaleItemRemSrc : ListRemSrc<SaleItem>() {
    /**
     * Lists the bundle key callers must supply; apiCaller reads this same key.
     */
    override val requiredParams: Array<String>? = arrayOf(
        "args_order_outer_id"
    )

    /**
     * A null bundle gives a request with a null order id.
     */
    override val apiCaller: suspend (Bundle?) -> List<SaleItem>? = { args ->
        val req = RequestGetSaleItems(args?.getString("args_order_outer_id"))
        val response: ResponseGetSaleItems = DgsApi.callApi<ResponseGetSaleItems>(req)
        response.items
    }
}
