/*
 * Holds a reply whose Products key Gson reads into a list of SpecificationProduct, or null when
 * that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.SpecificationProduct
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetSpecificationProducts : ResponseBase() {
    @SerializedName("Products")
    val products: List<SpecificationProduct>? = null
}
