/*
 * Describes a request for sales to edit, filtered by an optional date range.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetSalesForEdit : RequestBase() {
    /**
     * This is 1, not the 20 used by the sale order requests.
     */
    @SerializedName("OriginId") val originId: Int = 1
    /**
     * Both date bounds start as null and are assigned after construction.
     */
    @SerializedName("DateFrom") var dateFrom: String? = null
    @SerializedName("DateUntil") var dateUntil: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsOperations.svc/get_sales_for_edit"
    }
}
