/*
 * Query for the outer document list, filtered by a list of document types, a date range and
 * warehouse context. dateTo is sent under the key Date_Till. Module has a private setter and no
 * assignment here, so it always goes out as 0.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetDocumentListPks : RequestBase() {

    @SerializedName("DocTypes")
    var docTypes: MutableList<String>? = null

    @SerializedName("Date_From")
    var dateFrom: String? = null

    @SerializedName("Date_Till")
    var dateTo: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Intr_Receiving_Whs")
    var interReceiveWhs: String? = null

    @SerializedName("Module")
    var module: Int = 0
        private set

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_document_list_outer"
    }

}
