/*
 * Document line item: quantity has a private setter and is filled only by deserialization, while
 * quantityDone, verifyDetails, sortType and the other unannotated fields are publicly settable.
 * Getters derive remaining and suggested quantities, available stock and barcode matches from
 * these fields.
 */
package lt.evtaro.datalib.models.pks.documents

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.ProductInfoPks
import lt.evtaro.datalib.usecases.pks.ItemSortType

class ItemPks {
    var availableStockForNewDocument = 0.0
    @SerializedName("Id")
    var id: String? = null
    @SerializedName("Product")
    var product: ProductInfoPks? = null
    var productionQtyNeeded: Double? = null // QtyNeeded for production
    @SerializedName("Qty")
    var quantity: Double? = null
        private set
    var quantityDone = 0.0
    var verifyDetails: List<VerifyDetailPks>? = null
    var sortType = ItemSortType.OTHER

    /**
     * Example: quantity 5 and quantityDone 7 give -2, which suggestedQty clamps to 0; a null
     * quantity counts as 0.
     */
    val qtyNeeded: Double
        get() = (quantity ?: 0.0) - quantityDone

    val suggestedQty: Double
        get() = if (qtyNeeded >= 0) qtyNeeded else 0.0

    /**
     * Reads only the first stock entry. An empty stocks list falls back to 0.
     */
    val stock: Double
        get() = product?.stocks?.firstOrNull()?.getAvailableQuantity() ?: 0.0

    fun containsBarcode(barcode: String) =
            product?.barcode == barcode ||
                    product?.altBarcodes?.any { it == barcode } ?: false
}
