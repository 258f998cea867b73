/*
 * Adds two colour strings to the base object; both stay null when the JSON lacks them, and the
 * inherited view data does not use them.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

/**
 * A task, order or delivery status with its display colours as ARGB strings.
 */
public class Status extends BaseRenbevanObject {
    @SerializedName("BackColor") private String backColor;
    @SerializedName("ForeColor") private String foreColor;

    public String getBackColor() {
        return backColor;
    }

    public String getForeColor() {
        return foreColor;
    }
}
