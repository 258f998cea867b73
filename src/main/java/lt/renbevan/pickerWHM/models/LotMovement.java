/*
 * Records a lot-level quantity movement for an item, parsed from JSON, and links it to its product
 * lot afterwards. setWhlLot looks up the stock lot matching whlLotId in a list the caller
 * supplies, and keeps that lot's product lot for getWhlLot.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.utils.Utils;

public class LotMovement {
    @SerializedName("ItemId")
    private String itemId;
    @SerializedName("WhlLotId")
    private String whlLotId;
    @SerializedName("Qty")
    public double quantity;
    @SerializedName("QtyOnUsr")
    public double qtyOnUsr;
    @SerializedName("QtyOut")
    public double qtyOut;


    private WhlProductLot whlLot;


    public void setWhlLot(List<StockLot> lotStocks) {
        StockLot lotStock = Utils.getLotStockById(whlLotId, lotStocks);
        // When no stock lot matches, any earlier lot is kept, so a fresh object still returns
        // null.
        if (lotStock != null) {
            whlLot = lotStock.getWhlProductLot();
        }
    }


    public WhlProductLot getWhlLot() {
        return whlLot;
    }


    public String getItemId() {
        return itemId;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getWhlLotId() {
        return whlLotId;
    }
}
