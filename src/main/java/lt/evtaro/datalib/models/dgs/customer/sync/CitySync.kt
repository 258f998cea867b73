/*
 * Holds a city record that points to its country through countryId.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase

open class CitySync : ModelBase() {

    @SerializedName("CoId")
    var countryId: String? = null
}
