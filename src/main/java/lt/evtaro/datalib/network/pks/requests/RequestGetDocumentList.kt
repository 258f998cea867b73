/*
 * Query for a document list by number, id or date range in a warehouse context. Only contextWhs
 * can be set by callers. The other four fields have private setters and no assignment here, so
 * they keep null.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.network.models.requests.RequestBase

class RequestGetDocumentList : RequestBase() {

    @SerializedName("DocNo")
    var docNo: String? = null
        private set

    @SerializedName("DocId")
    var docId: String? = null
        private set

    @SerializedName("DateFrom")
    var dateFrom: String? = null
        private set

    @SerializedName("Date_Till")
    var dateTill: String? = null
        private set

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/get_document_list"
    }
}
