/*
 * Pages through products, 50 records from page 1 by default, like the partner list. Filter and
 * FilterStock default to empty strings. The remaining filters and warehouse arrays stay null until
 * set. Stockable is a val fixed at 1, so callers cannot change it.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetProductList : RequestBase() {
    @SerializedName("Filter")
    var filter = ""

    @SerializedName("RecordCount")
    var recordCount = 50

    @SerializedName("Page")
    var page = 1

    @SerializedName("FilterStock")
    var filterStock = ""

    @SerializedName("FilterObject")
    var filterObject: String? = null

    @SerializedName("Whs1")
    var whs1: Array<String>? = null

    @SerializedName("Whs2")
    var whs2: Array<String>? = null

    @SerializedName("FilterList")
    var filterList: List<String>? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Stockable")
    val stockable: Int = 1

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_product_list"
    }
}
