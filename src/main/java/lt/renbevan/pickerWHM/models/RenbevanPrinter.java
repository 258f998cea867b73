/*
 * Adds a description and a default flag to the id, name, code and view data inherited from the
 * base object; isDefault stays false when the JSON omits the key.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

/**
 * Printer descriptor whose "Default" flag marks the default printer.
 */
public class RenbevanPrinter extends BaseRenbevanObject {
    @SerializedName("Description")
    private String description;
    @SerializedName("Default")
    private boolean isDefault;

    public String getDescription() {
        return description;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
