/*
 * Sends the document and warehouse context, the line or product, the new-line flag, the quantity
 * and the action to verify_document_item; apiUrl is a getter and is not serialized.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.network.models.requests.RequestBase

/**
 * Request body for verifying a quantity of a document line, or of a new product line.
 */
class RequestVerifyDocumentItem : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsPKS.svc/verify_document_item"

    @SerializedName("DocumentId")
    var documentId: String? = null

    @SerializedName("Context_Whs")
    var contextWhs: String? = null

    @SerializedName("ItemId")
    var itemId: String? = null

    @SerializedName("ProductId")
    var productId: String? = null

    /**
     * This is a non-null Boolean, so it is always in the body, and it is false unless set.
     */
    @SerializedName("IsNew")
    var isNew: Boolean = false

    @SerializedName("Qty")
    var quantity: Double? = null

    @SerializedName("Action")
    var action: String? = null
}
