/*
 * Query for a single PKS document. Filter holds the lookup value and FilterObject names what it is
 * matched against. Five flags default to false: HeadOnly, ItemsOnly, AggregateByProduct,
 * GetVerifyDetails and GetStock. ForceGetItems, GetWhps and GetBarcodes default to true and must
 * be cleared explicitly to leave them out.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetDocument : RequestBase() {

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("FilterObject")
    var filterObject: String? = null

    @SerializedName("HeadOnly")
    var headOnly: Boolean = false

    @SerializedName("ItemsOnly")
    var itemsOnly: Boolean = false

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("AggregateByProduct")
    var aggregateByProduct: Boolean = false

    @SerializedName("GetVerifyDetails")
    var getVerifyDetails: Boolean = false

    @SerializedName("GetStock")
    var getStock: Boolean = false

    @SerializedName("Intr_Receiving_Whs")
    var interReceiveWhs: String? = null

    /**
     * Private setter with no assignment in this class, so it keeps its null default.
     */
    @SerializedName("Stock_Whs")
    var stockWhs: Array<String>? = null
        private set

    @SerializedName("ForceGetItems")
    var forceGetItems: Boolean = true

    @SerializedName("GetWhps")
    var getWhps: Boolean = true

    @SerializedName("GetBarcodes")
    var getBarcodes: Boolean = true

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_document"
    }
}
