/*
 * Requests the city list for a country; CountryId is nullable and passed through as given.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetCities(
        @SerializedName("CountryId")
        val countryId: String?
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCommon.svc/get_cities"

}
