/*
 * Holds a product specifications reply: Gson fills specifications from the Specifications key, or
 * leaves it null when that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ProductSpecificationPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetProductSpecifications : ResponseBase() {
    @SerializedName("Specifications")
    val specifications: List<ProductSpecificationPks>? = null
}
