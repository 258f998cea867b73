/*
 * Looks up one product by its outer id and returns the response's product. The id is read from the
 * bundle key named in requiredParams and passed to Utils.addPrefix with the literal "$__id__$".
 * The result is then sent as a RequestFindProduct.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.dgs.products.Product
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestFindProduct
import lt.evtaro.datalib.network.models.responses.ResponseFindProduct

class ProductRemSrc: RemSrc<Product>() {
    override val requiredParams: Array<String> = arrayOf("args_product_outer_id")
    override val apiCaller: suspend (params: Bundle?) -> Product? =
        { params: Bundle? ->
            DgsApi.callApi<ResponseFindProduct>(
                RequestFindProduct(Utils.addPrefix("\$__id__\$", params?.getString("args_product_outer_id"))),
                throwApiException = true
            ).product
        }
}
