/*
 * Request that creates a sales collect document for a partner; Date and CollectDate default to the
 * current date string, and OriginId defaults to "2", when the caller omits them.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.utils.DateUtils

/**
 * Default values are evaluated at construction, so both dates reflect when the object was built,
 * not when it is sent.
 */
class RequestRegisterSaleCollectDocument(
        @SerializedName("PartnerId") val partnerId: String?,
        @SerializedName("Date") val date: String = DateUtils.getCurrentDateAPIString(),
        @SerializedName("Note") val note: String?,
        @SerializedName("OriginId") val originId: String = "2",
        @SerializedName("CollectDate") val collectDate: String = DateUtils.getCurrentDateAPIString())
    : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsWarehouseLogistics.svc/register_sales_collect_document"
}
