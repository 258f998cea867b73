/*
 * Looks up a product. The value in filter is matched against whatever filerObject names, which is
 * serialized under the key FilterObject. DocInfo, the Whs array and Context_Whs carry optional
 * document and warehouse context and stay null until set.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.pks.documents.DocInfoFilterPks
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetProduct : RequestBase() {

    @SerializedName("FilterObject")
    var filerObject: String? = null

    @SerializedName("Filter")
    var filter: String? = null

    @SerializedName("DocInfo")
    var docInfo: DocInfoFilterPks? = null

    @SerializedName("Whs")
    var whs: Array<String>? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_product"
    }
}
