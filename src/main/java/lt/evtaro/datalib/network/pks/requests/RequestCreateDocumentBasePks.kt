/*
 * Builds the shared JSON body for PKS document-creation requests: header fields set directly by
 * the caller plus an "Items" list filled only through setItems. Subclasses inherit all of these
 * fields and add their own endpoint path through apiUrl. setItems copies the current map contents
 * into new Item objects, so later edits to the source map are not sent unless setItems is called
 * again.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.models.pks.documents.NewDocumentPartyPks
import lt.evtaro.datalib.network.models.requests.RequestBase

abstract class RequestCreateDocumentBasePks : RequestBase() {

    @SerializedName("Date")
    var date: String? = null

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Note")
    var note: String? = null

    @SerializedName("DocTypeId")
    var docTypeId: String? = null

    @SerializedName("Parties")
    var parties: List<NewDocumentPartyPks>? = null

    @SerializedName("Items")
    private var items: List<Item>? = null

    /**
     * Replaces the whole Items list, with one Item per map entry. The map key becomes the line Id
     * and qty comes from quantityDone. A null product gives null ProductId, ProductCode and
     * ProductName. An empty map gives an empty list, not null.
     */
    fun setItems(itemsPks: MutableMap<String, ItemPks>) {
        val itemsLocal = mutableListOf<Item>()
        itemsPks.forEach { (key, it) ->
            itemsLocal.add(
                Item(
                    id = key,
                    productId = it.product?.id,
                    productCode = it.product?.code,
                    productName = it.product?.name,
                    qty = it.quantityDone
                )
            )
        }

        items = itemsLocal
    }

    /**
     * Open so the production request can subclass it and add more fields under the same JSON
     * names; Note is never passed here, so it stays null.
     */
    protected open inner class Item(
        @field:SerializedName("Id") val id: String,
        @field:SerializedName("ProductId") val productId: String?,
        @field:SerializedName("ProductCode") val productCode: String?,
        @field:SerializedName("ProductName") val productName: String?,
        @field:SerializedName("Qty") val qty: Double?,
        @field:SerializedName("Note") val note: String? = null
    )
}
