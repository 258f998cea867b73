/*
 * Describes stock of one product at a warehouse place, by product, warehouse and place ids. The
 * warehouse is resolved only through setWarehouse. The place may arrive as an object under "Whp"
 * or be replaced through setWarehousePlace. Display uses only the place's code and name.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class Stock implements ViewDataGetter {

    @SerializedName("PId")
    protected String productId;
    @SerializedName("WhsId")
    protected String warehouseId;
    @SerializedName("WhpId")
    protected String warehousePlaceId;
    protected String uom;

    protected Warehouse warehouse;
    @SerializedName("Whp")
    protected WarehousePlace warehousePlace;

    public Stock() {
    }

    public void setWarehousePlace(List<WarehousePlace> warehousePlaces) {
        // Overwrites any place object read from JSON with the lookup result for warehousePlaceId.
        warehousePlace = Utils.getWarehousePlaceById(warehousePlaceId, warehousePlaces);
    }

    public void setWarehouse(List<Warehouse> warehouses) {
        warehouse = Utils.getWarehouseById(warehouseId, warehouses);
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getProductId() {
        return productId;
    }
    public String getWarehousePlaceId() { return warehousePlaceId; }
    public WarehousePlace getWarehousePlace() {
        return warehousePlace;
    }
    public Warehouse getWarehouse() {
        return warehouse;
    }

    public String getUom() {
        return uom == null ? "" : uom;
    }

    public boolean isBlockedIncomeStock() {
        // False whenever the place is unknown.
        return warehousePlace != null && warehousePlace.isBlockedIncome();
    }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType viewDataType) {
        ViewData viewData = new ViewData();

        // Without a place, an empty ViewData is returned.
        if (warehousePlace != null) {
            viewData.setHighlightedInfo(new ViewData.TextObject(warehousePlace.getCode()));
            viewData.setName(new ViewData.TextObject(warehousePlace.getName()));
        }

        return viewData;
    }
}
