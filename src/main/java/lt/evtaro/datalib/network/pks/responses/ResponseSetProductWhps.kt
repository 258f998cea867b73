/*
 * Holds a reply whose Whps key Gson reads into a String array, or null when that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseSetProductWhps : ResponseBase() {

    @SerializedName("Whps")
    val whps: Array<String>? = null
}
