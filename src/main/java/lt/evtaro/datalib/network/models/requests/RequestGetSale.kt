/*
 * Describes a request for one sale document, looked up by its document id.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetSale (
    @SerializedName("DocumentId") val documentId: String?
) : RequestBase() {
    override val apiUrl: String get() { return "Modules/dgsOperations.svc/get_sale" }

    /**
     * This is not a constructor parameter, so every instance sends 20.
     */
    @SerializedName("OriginId") val originId: Int = 20

}
