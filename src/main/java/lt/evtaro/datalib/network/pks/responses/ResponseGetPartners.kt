/*
 * Holds a partner list reply: totalRecords is read from TotalRecords on its own, is not counted
 * from partners, and stays 0 when that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.PartnerListPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetPartners : ResponseBase() {
    @SerializedName("Partners")
    val partners: List<PartnerListPks>? = null

    @SerializedName("TotalRecords")
    val totalRecords: Int = 0
}
