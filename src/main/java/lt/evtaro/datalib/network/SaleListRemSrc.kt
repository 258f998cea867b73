/*
 * Loads the sale documents that are open for editing through DgsApi for ListRemSrc. The date range
 * comes from the argument bundle, and the response's document list is returned as is.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.orders.SaleDocument
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetSalesForEdit
import lt.evtaro.datalib.network.models.responses.ResponseGetSalesForEdit

class SaleListRemSrc : ListRemSrc<SaleDocument>() {
    /**
     * No bundle keys are required, so either date may be absent.
     */
    override val requiredParams = null

    /**
     * A missing date key, or a null bundle, leaves that bound null on the request.
     */
    override val apiCaller: suspend (Bundle?) -> List<SaleDocument>? = { args ->
        val req = RequestGetSalesForEdit()
        req.dateFrom = args?.getString("args_date_from")
        req.dateUntil = args?.getString("args_date_to")
        val response = DgsApi.callApi<ResponseGetSalesForEdit>(req)
        response.documents
    }
}
