/*
 * Supplies ViewData.StockObject view data, either for the current selection or built from a given
 * StockProduct.
 */
package lt.renbevan.pickerWHM.interfaces;

import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.system.ViewData;

public interface StockSelectionControls {
    ViewData.StockObject getSelectedStockViewData();

    ViewData.StockObject getSelectionStockViewData(StockProduct stock);
}
