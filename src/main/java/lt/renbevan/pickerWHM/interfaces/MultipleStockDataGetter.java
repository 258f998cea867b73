/*
 * Supplies a list of ViewData.StockObject entries rather than a single one.
 */
package lt.renbevan.pickerWHM.interfaces;

import java.util.List;

import lt.renbevan.pickerWHM.models.system.ViewData;

public interface MultipleStockDataGetter {
    List<ViewData.StockObject> getMultipleStocks();
}
