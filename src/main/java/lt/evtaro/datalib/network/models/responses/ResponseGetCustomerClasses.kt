/*
 * Response model with customer classes as plain ModelBase entries, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetCustomerClasses : ResponseBase() {

    @SerializedName("Classes")
    val classes: List<ModelBase>? = null

}
