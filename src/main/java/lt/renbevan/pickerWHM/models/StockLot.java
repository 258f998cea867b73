/*
 * Holds a quantity of one product lot at a warehouse place, filled either by Gson from server JSON
 * or by one of three constructors. The two constructors that take a place copy that place's
 * warehouse into the inherited field. The lot-only constructor leaves both place and warehouse
 * unset.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

public class StockLot extends Stock {

    /**
     * Gson reads this from any of "whpStock", "WhpStock" or "Quantity"; if several of these keys
     * appear in one object, the last one read wins.
     */
    @SerializedName(alternate = {"WhpStock","Quantity"}, value = "whpStock")
    private double whpStock;
    @SerializedName("ProductWhlLot")
    private WhlProductLot whlProductLot;
    /**
     * Has no SerializedName, so Gson maps it only from a key spelled exactly like the field; the
     * second constructor sets it directly.
     */
    private int validityInWhpDays;
    @SerializedName("CanPick")
    private String canPick;
    @SerializedName("Mvmnt")
    private int movement; // 1 - is moving

    public StockLot(WarehousePlace warehousePlace, double whpStock, String uom, WhlProductLot whlProductLot) {
        this.warehousePlace = warehousePlace;
        this.whpStock = whpStock;
        this.uom = uom;
        this.whlProductLot = whlProductLot;
        this.warehouse = warehousePlace != null ? warehousePlace.getWarehouse() : null; // can be null
    }

    public StockLot(WhlProductLot whlProductLot, double whpStock, String uom, WarehousePlace warehousePlace, int validityInWhpDays) {
        this.warehousePlace = warehousePlace;
        this.whpStock = whpStock;
        this.uom = uom;
        this.whlProductLot = whlProductLot;
        this.warehouse = warehousePlace != null ? warehousePlace.getWarehouse() : null; // can be null
        this.validityInWhpDays = validityInWhpDays;
    }

    public StockLot(WhlProductLot whlProductLot, double whpStock, String uom) {
        this.whlProductLot = whlProductLot;
        this.whpStock = whpStock;
        this.uom = uom;
    }

    public double getWhpStock() {
        return whpStock;
    }

    public WhlProductLot getWhlProductLot() {
        return whlProductLot;
    }

    public int getValidityInWhpDays() {
        return validityInWhpDays;
    }

    public void setWhpStock(double whpStock) {
        this.whpStock = whpStock;
    }


    public void setWhlProductLot(WhlProductLot whlProductLot) {
        this.whlProductLot = whlProductLot;
    }

    public String getCanPick() {
        return canPick;
    }

    public void setValidityInWhpDays(int validityInWhpDays) {
        this.validityInWhpDays = validityInWhpDays;
    }

    /**
     * True only for the value 1; 0, any other value and an absent key all read as not moving.
     */
    public boolean isMovement() {
        return movement == 1;
    }
}
