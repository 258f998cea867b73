/*
 * Fetches the whole product list from the DGS API with an empty RequestGetProductList and returns
 * the response's products as this ListRemSrc's data.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetProductList
import lt.evtaro.datalib.network.models.responses.ResponseGetProductList

class ProductListFromApiRemSrc: ListRemSrc<ModelBase>() {
    /**
     * Null because the request takes no input and the caller lambda ignores the bundle.
     */
    override val requiredParams: Array<String>? = null
    override val apiCaller: suspend (params: Bundle?) -> List<ModelBase>? =
        { _: Bundle? ->
            DgsApi.callApi<ResponseGetProductList>(
                RequestGetProductList(
                ),
                throwApiException = true
            ).products
        }
}
