package lt.renbevan.pickerWHM.activities.warehouse.transfers

import lt.renbevan.pickerWHM.models.StockInWhp
import lt.renbevan.pickerWHM.models.WhlProductLotStock
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer
import lt.renbevan.pickerWHM.models.tasks.StockManagement

object TransferUtils {

    /**
     * Sorts items by default warehouse place code (nulls last), then by id
     */
    fun sortItems(items: List<ProductTransfer.ProductTransferItem>?): List<ProductTransfer.ProductTransferItem>? {
        // Sorting is stable and returns a new list; a null input gives null. Items without a
        // default place go after all placed items, and ties are ordered by id.
        return items?.sortedWith(
            compareBy<ProductTransfer.ProductTransferItem, String?>(nullsLast<String>()) { it.defaultWarehousePlace?.code }
                .thenBy { it.id }
        )
    }

    /**
     * Sorts stocks by warehouse place code
     */
    fun sortStocks(stocks: List<StockManagement>?): List<StockManagement>? {
        // A null whpCode sorts before any non-null code, since sortedBy puts nulls first.
        return stocks?.sortedBy { it.whpCode }
    }

    /**
     * Sorts stocks so that default ones come first
     */
    fun sortStock(stocks: List<WhlProductLotStock>?): List<WhlProductLotStock>? {
        // false sorts before true, so negating isDefault puts default stocks first; the order
        // among defaults and among the rest stays as given.
        return stocks?.sortedBy { !it.isDefault }
    }

    /**
     * Sorts stocks by code (nulls last), then by lot validity date, then by lot id.
     */
    fun sortStock2(stocks: List<StockInWhp>?): List<StockInWhp>? {
        // Unlike the code key, a missing validity date or lot id sorts first within the same code,
        // so earliest-expiring lots follow any without lot data.
        return stocks?.sortedWith(
            compareBy<StockInWhp, String?>(nullsLast<String>()) { it.code }
                .thenBy { it.lotData?.validTill }
                .thenBy { it.lotData?.id }
        )
    }

}
