/*
 * Reply whose Products key is read as a list of plain ModelBase entries. The list is null when
 * absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetProductList : ResponseBase() {
    @SerializedName("Products")
    val products: List<ModelBase>? = null
}
