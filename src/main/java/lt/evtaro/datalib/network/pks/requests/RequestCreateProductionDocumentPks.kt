/*
 * Builds a production-document request: the base header, a ProductionSpecificationId, the consumed
 * materials under ItemsMaterials and the produced product under ItemsProducts. setItemsMaterials
 * maps an ItemPks map the same way the base setItems does. setItemsProducts wraps a single
 * ProductionItemPks. Each setter replaces its whole list. The inherited Items list stays null
 * unless setItems is called as well.
 */
package lt.evtaro.datalib.network.pks.requests

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.models.pks.documents.ProductionItemPks
import java.util.UUID

class RequestCreateProductionDocumentPks : RequestCreateDocumentBasePks() {

    @SerializedName("ProductionSpecificationId")
    var productionSpecificationId: String? = null

    @SerializedName("ItemsMaterials")
    private var itemsMaterials: List<Item>? = null

    @SerializedName("ItemsProducts")
    private var itemsProducts: List<ItemProduct>? = null

    /**
     * Keys become line ids and quantityDone becomes Qty; an empty map yields an empty list.
     */
    fun setItemsMaterials(itemsPks: MutableMap<String, ItemPks>) {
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

        itemsMaterials = itemsLocal
    }

    /**
     * Always builds a one-element list, even for a null productionItem, which gives null product
     * fields. Qty comes from quantity, not quantityDone, and expDate is sent as Validity. The line
     * id is a fresh random UUID on each call, so calling this twice sends a different id.
     */
    fun setItemsProducts(productionItem: ProductionItemPks?) {
        val itemsLocal = mutableListOf<ItemProduct>()
        itemsLocal.add(
            ItemProduct(
                id = UUID.randomUUID().toString(),
                productId = productionItem?.product?.id,
                productCode = productionItem?.product?.code,
                productName = productionItem?.product?.name,
                qty = productionItem?.quantity,
                certificate = productionItem?.certificate,
                validity = productionItem?.expDate
            )
        )

        itemsProducts = itemsLocal
    }

    override val apiUrl: String get() {
        return "Modules/dgsPKS.svc/create_production_document"
    }

    /**
     * Hands the common fields to Item so they serialize under the same names, and adds Certificate
     * and Validity.
     */
    private inner class ItemProduct(
        id: String,
        productId: String?,
        productCode: String?,
        productName: String?,
        qty: Double?,
        @field:SerializedName("Certificate")
        val certificate: String?,
        @field:SerializedName("Validity")
        val validity: String?
    ) : Item(id, productId, productCode, productName, qty)
}
