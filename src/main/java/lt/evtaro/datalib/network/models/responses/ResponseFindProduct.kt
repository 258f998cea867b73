/*
 * Response model carrying one Product, which is null when the server sends none.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.products.Product

class ResponseFindProduct : ResponseBase() {

    @SerializedName("Product")
    var product: Product? = null

}
