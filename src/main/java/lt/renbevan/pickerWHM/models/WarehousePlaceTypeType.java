/*
 * Display colors and behavior flags for a place type. WarehousePlace reads the flags, treating
 * only the value 1 as set, to report high shelves and blocked income. The colors stay as the raw
 * strings from JSON.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class WarehousePlaceTypeType extends BaseRenbevanObject
{
    @SerializedName("BackColor") private String backColor;
    @SerializedName("ForeColor") private String foreColor;
    @SerializedName("BlockIncome") private int blockIncome; // (1 - yes, 0 - no)
    @SerializedName("HighShelf") private int highShelf; // (1 - yes, 0 - no)

    public String getBackColor() {
        return backColor;
    }

    public String getForeColor() {
        return foreColor;
    }

    public int getBlockIncome() {
        return blockIncome;
    }

    public int getHighShelf() {
        return highShelf;
    }
}
