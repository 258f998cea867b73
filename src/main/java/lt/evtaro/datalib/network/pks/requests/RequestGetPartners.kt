/*
 * Pages through the partner list, 50 records from page 1 unless changed. Filter and FilterManager
 * default to empty strings rather than null, so they are always present in the body.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetPartners : RequestBase() {

    @SerializedName("RecordCount")
    var recordCount = 50

    @SerializedName("Page")
    var page = 1

    @SerializedName("Filter")
    var filter = ""

    @SerializedName("FilterManager")
    var filterManager = ""


    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_partner_list"
    }
}
