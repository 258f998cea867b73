/*
 * Describes a request for sale orders to edit, covering a date range.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * dateFrom must be given when the object is built.
 */
class RequestGetSaleOrdersForEdit(
    @SerializedName("DateFrom")
    val dateFrom: String
) : RequestBase() {

    @SerializedName("OriginId") val originId: Int = 20
    /**
     * Stays null unless the caller assigns it after construction.
     */
    @SerializedName("DateUntil") var dateUntil: String? = null

    override val apiUrl: String get() = "Modules/dgsOperations.svc/get_sale_orders_for_edit"

}
