/*
 * Response model with the city list as plain ModelBase entries, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetCities : ResponseBase() {

    @SerializedName("Cities")
    val cities: List<ModelBase>? = null

}
