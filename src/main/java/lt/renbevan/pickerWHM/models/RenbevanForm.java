/*
 * A named form entry whose Default flag from JSON marks it as the default one.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class RenbevanForm extends BaseRenbevanObject {
    @SerializedName("Default")
    private boolean isDefault;

    public boolean isDefault() {
        return isDefault;
    }
}
