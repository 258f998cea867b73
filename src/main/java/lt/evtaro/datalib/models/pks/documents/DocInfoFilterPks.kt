/*
 * Gson-mapped set of query options whose defaults select FilterType.ACTIVE_DOC, skip product
 * aggregation and include verification details; interReceiveWhs starts empty rather than null.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.usecases.pks.FilterType

class DocInfoFilterPks {
    @SerializedName("AggregateByProduct")
    var aggregateByProduct = false
    @SerializedName("Filter")
    var filter: String? = null
    @SerializedName("FilterObject")
    var filterObject = FilterType.ACTIVE_DOC.type
    @SerializedName("GetVerifyDetails")
    var getVerifyDetails = true
    @SerializedName("Intr_Receiving_Whs")
    var interReceiveWhs: String? = ""
}
