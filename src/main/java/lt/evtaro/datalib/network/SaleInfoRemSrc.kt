/*
 * Fetches one sale document by its outer id through DgsApi. The base class requires the id key and
 * turns a null document into an error result.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.orders.SaleDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetSale
import lt.evtaro.datalib.network.models.responses.ResponseGetSale

internal class SaleInfoRemSrc : RemSrc<SaleDocument>() {
    override val requiredParams = arrayOf("args_order_outer_id")

    override val apiCaller: suspend (Bundle?) -> SaleDocument? = {

        DgsApi.callApi<ResponseGetSale>(RequestGetSale(it?.getString("args_order_outer_id"))).let { resp ->
            resp.document
        }

    }
}
