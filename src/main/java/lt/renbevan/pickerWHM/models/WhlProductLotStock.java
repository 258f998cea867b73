/*
 * Pairs a product lot with a warehouse place and the quantity held there, as read by Gson. After
 * loading, setStockSetting attaches the setting whose place id matches this stock's place, and
 * compareTo orders stocks by the server's sortNo. getViewData extends the place's own view data
 * with a stock quantity row.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class WhlProductLotStock implements Comparable<WhlProductLotStock>, ViewDataGetter {
    @SerializedName("Whp")
    private WarehousePlace warehousePlace;
    @SerializedName("ProductWhlLot")
    private WhlProductLot productLot;
    @SerializedName("Quantity")
    private double quantity;
    @SerializedName("SortNo")
    private int sortNo;
    @SerializedName("Default")
    public boolean isDefault;
    @SerializedName("Mvmnt")
    int movement;
    @SerializedName("CanPick")
    Integer canPick; // null or 1 - can pick
    @SerializedName("ValidInWhpD")
    private int validityInWhpDays;

    private boolean isLotStock;
    private StockSetting stockSetting;


    public WhlProductLotStock() {
    }

    /**
     * Takes the first setting whose whp id equals this stock's place id; a null list or no match
     * leaves the current setting as it was. warehousePlace and each setting's whp id must be
     * non-null, because getId and equals are called on them.
     */
    public void setStockSetting(List<StockSetting> stockSettings) {
        if (stockSettings == null) return;

        for (StockSetting setting : stockSettings) {
            if (setting.getWhpId().equals(warehousePlace.getId())) {
                this.stockSetting = setting;
                return;
            }
        }
    }

    public StockSetting getStockSetting() {
        return stockSetting;
    }

    public boolean isLotStock() {
        return isLotStock;
    }

    /**
     * Null counts as pickable, and so does 1; any other value, such as 0, does not.
     */
    private boolean isCanPick() {
        if (canPick == null) return true;
        return canPick == 1;
    }

    public void setLotStock(boolean lotStock) {
        isLotStock = lotStock;
    }

    public WhlProductLot getProductLot() {
        return productLot;
    }

    public double getQuantity() {
        return quantity;
    }

    public WarehousePlace getWarehousePlace() {
        return warehousePlace;
    }

    public int getValidityInWhpDays() {
        return validityInWhpDays;
    }

    @Override
    public int compareTo(WhlProductLotStock o) {
        // Sorts ascending by sortNo, so the lowest sortNo comes first.
        return Integer.compare(sortNo, o.sortNo);
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType viewType) {
        ViewData viewData = new ViewData();
        // When the place is missing, the blank ViewData from above is kept, so the quantity row is
        // still added.
        if (warehousePlace != null)
            viewData = warehousePlace.getViewData(context, viewType);
        viewData.addInfoListItem(new ViewData.TextObject(R.string.label_stock_quantity,
                Utils.roundDoubleToDisplayString(quantity), false));
        return viewData;
    }
}
