/*
 * Gson-mapped list entry that adds date, number, outer id, party and start time to ModelBasePks;
 * date and docNo are read-only vals.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ModelBasePks

class DocumentForList : ModelBasePks() {
    @SerializedName("Date")
    val date: String? = null
    @SerializedName("DocNo")
    val docNo: String? = null
    @SerializedName("OuterId")
    var outerId: String? = null
    @SerializedName("Party")
    var party: String? = null
    @SerializedName("StartedAt")
    var startedAt: String? = null
}
