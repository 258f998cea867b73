/*
 * Gson-filled minimum and maximum quantities of a product at a place, keyed by product and place
 * ids; only the place id and the limits are exposed.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

public class StockSetting {

    @SerializedName("ProductId") private String productId;
    @SerializedName("WhpId") private String whpId;
    @SerializedName("QtyMax") private double qtyMax;
    @SerializedName("QtyMin") private double qtyMin;

    public double getQtyMax() { return qtyMax; }
    public double getQtyMin() {
        return qtyMin;
    }
    public String getWhpId() { return whpId; }
}
