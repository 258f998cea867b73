/*
 * Stock of a product at one warehouse place. The place id is cached in the inherited field at
 * construction, and an optional lot is attached later through setLot.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

public class StockProduct extends Stock {

    @SerializedName("WhsStock")
    public double warehouseStock;

    private WhlProductLot lot;

    public StockProduct(WarehousePlace warehousePlace, double warehouseStock, String uom) {
        // A null place leaves the id null instead of throwing.
        this.warehousePlaceId = warehousePlace != null ? warehousePlace.getId() : null;
        this.warehousePlace = warehousePlace;
        this.warehouseStock = warehouseStock;
        this.uom = uom;
    }

    public void setLot(WhlProductLot lot) {
        this.lot = lot;
    }

    public WhlProductLot getLot() {
        return lot;
    }

    public double getWarehouseStockQuantity() {
        return warehouseStock;
    }
}
