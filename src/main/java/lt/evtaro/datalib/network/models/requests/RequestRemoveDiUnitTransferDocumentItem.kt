/*
 * Request that removes one item, identified by ItemId, from a DI unit transfer document.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestRemoveDiUnitTransferDocumentItem(
        @SerializedName("ItemId") val itemId: String
) : RequestBase() {

    /**
     * OriginId is fixed at 20 and is not exposed as a constructor parameter.
     */
    @SerializedName("OriginId")
    val originId: Int = 20

    override val apiUrl: String
        get() = "Modules/dgsFixedAssets.svc/remove_di_unit_transfer_document_item"
}
