/*
 * Gson sends id, contextWhs and action under the Id, Context_Whs and Action keys; apiUrl is a
 * getter with no backing field, so it stays out of the body.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for committing a document with the chosen action.
 */
class RequestCommitDocumentPks : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/commit_document"

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("Action")
    var action: String? = null
}
