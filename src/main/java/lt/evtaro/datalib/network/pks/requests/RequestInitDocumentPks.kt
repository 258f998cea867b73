/*
 * Sends the Id, Context_Whs and Action keys to init_document; apiUrl is a getter with no backing
 * field, so Gson leaves it out of the body.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for starting work on a document.
 */
class RequestInitDocumentPks : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/init_document"

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Action")
    var action: String? = null

    /**
     * This is a non-null Boolean, so it is always in the body, and it is false unless set before
     * sending.
     */
    @SerializedName("AggregateByProduct")
    var aggregateByProduct: Boolean = false
}
