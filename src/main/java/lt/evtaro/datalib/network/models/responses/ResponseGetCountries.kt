/*
 * Response model with the country list as plain ModelBase entries, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class ResponseGetCountries : ResponseBase() {

    @SerializedName("Countries")
    val countries: List<ModelBase>? = null

}
