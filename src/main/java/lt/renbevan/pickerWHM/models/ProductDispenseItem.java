/*
 * Pairs a base item with a list of candidate stocks, of which one is selected. Available quantity,
 * quantity validation and the stock status color all read only the selected stock's warehouse
 * quantity. A missing selection therefore gives 0, false and red.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.interfaces.AvailableQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.QuantityValidator;
import lt.renbevan.pickerWHM.interfaces.StockSelectionControls;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseItem;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

public class ProductDispenseItem extends BaseItem implements ViewDataGetter, StockSelectionControls, AvailableQuantityGetter, QuantityValidator {

    StockProduct selectedStock;
    List<StockProduct> productStocks;

    public void setStocks(List<StockProduct> stocks) {
        productStocks = stocks;

        // A null or empty list leaves any previous selection unchanged. Otherwise the first stock
        // becomes selected by default.
        if (stocks != null && stocks.size() > 0)
            selectedStock = productStocks.get(0);
    }

    public List<StockProduct> getProductStocks() {
        return productStocks;
    }

    public void setSelectedStock(StockProduct stock) {
        selectedStock = stock;
    }
    public StockProduct getSelectedStock() { return selectedStock; }

    @Override
    public ViewData.StockObject getSelectedStockViewData() {
        return new ViewData.StockObject(selectedStock, getStockStatusColor(selectedStock),
                ViewData.StockObject.StockDisplayType.Warehouse);
    }

    @Override
    public ViewData.StockObject getSelectionStockViewData(StockProduct stock) {
        return new ViewData.StockObject(stock, getStockStatusColor(stock),
                ViewData.StockObject.StockDisplayType.Warehouse);
    }

    /**
     * The parameter shadows the field, so this colors whichever stock is passed in. A stock with a
     * quantity above zero is green, while zero, a negative value or a null stock is red.
     */
    private int getStockStatusColor(StockProduct selectedStock) {
        int statusColor;

        if (selectedStock != null && selectedStock.getWarehouseStockQuantity() > 0)
            statusColor = R.color.color_pastel_green;
        else
            statusColor = R.color.color_pastel_red;

        return statusColor;
    }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType viewDataType) {
        // The view type is ignored, and only the base item view is returned.
        return getBaseViewData();
    }

    @Override
    public LinkedHashMap<String, Double> getQuantities(Context ctx) {
        // Always returns null, so callers must handle a missing map.
        return null;
    }

    @Override
    public double getAvailableQuantity(QuantityType quantityType) {
        double qty = 0;
        if (selectedStock != null) {
            qty = selectedStock.getWarehouseStockQuantity();
        }
        return qty;
    }

    @Override
    public boolean isValidQuantity(double toCheckQuantity, QuantityType quantityType) {
        boolean isValidQty = false;
        if (selectedStock != null) {
            // The quantity type is ignored and no tolerance is applied. With a stock of 5, a
            // quantity of 5 passes and 5.01 fails.
            isValidQty = toCheckQuantity <= selectedStock.getWarehouseStockQuantity();
        }
        return isValidQty;
    }
}
