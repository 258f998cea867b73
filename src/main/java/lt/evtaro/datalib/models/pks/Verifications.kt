/*
 * Gson model holding back and forward day counts and a list of document type strings.
 */
package lt.evtaro.datalib.models.pks

import com.google.gson.annotations.SerializedName

class Verifications {
    @SerializedName("DayCount_Back")
    val daysBack: Int? = null

    @SerializedName("DayCount_Forward")
    val daysForward: Int? = null

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("DocTypes")
    val docTypes: List<String> = emptyList()
}
