/*
 * Bundles a product with one lot and that lot's stock rows. Display is delegated to the product,
 * the lot is exposed as lot data, and the stock rows are turned into StockObject entries for a
 * multi-stock view.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.interfaces.MultipleStockDataGetter;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

public class ProductInfo implements ViewDataGetter, GetterLotData, MultipleStockDataGetter {

    private Product product;
    private WhlProductLot whlProductLot;
    private List<WhlProductLotStock> whlProductLotStocks;

    public ProductInfo(Product product, WhlProductLot whlProductLot, List<WhlProductLotStock> whlProductLotStocks) {
        this.product = product;
        this.whlProductLot = whlProductLot;
        this.whlProductLotStocks = whlProductLotStocks;
    }

    public WhlProductLot getWhlProductLot() { return whlProductLot; }
    public List<WhlProductLotStock> getWhlProductLotStocks() { return whlProductLotStocks; }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType viewDataType) {
        // Requires a non-null product, because the call is made on it directly.
        return product.getViewData(ctx, viewDataType);
    }

    @Override
    public List<ViewData.StockObject> getMultipleStocks() {
        // Returns null rather than an empty list when there are no lot stocks.
        List<ViewData.StockObject> stockData = null;

        if (whlProductLotStocks != null && !whlProductLotStocks.isEmpty()) {
            stockData = new ArrayList<>();
            for (WhlProductLotStock stock : whlProductLotStocks)
                stockData.add(new ViewData.StockObject(stock));
        }

        return stockData;
    }

    @Override
    public WhlProductLot getLotData() {
        return whlProductLot;
    }
}
