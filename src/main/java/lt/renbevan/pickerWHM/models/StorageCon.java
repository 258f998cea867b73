/*
 * Storage condition read from JSON: a control flag, which counts as required only when the value
 * is exactly 1, and an image kept as a Base64 string.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class StorageCon extends BaseRenbevanObject
{
    @SerializedName("Control") private int control; // (1 - yes, 0 - no)
    @SerializedName("Img") private String imageBase64Str;

    public String getImageBase64Str() {
        return imageBase64Str;
    }
    public boolean isStorageControlRequired() {
        return control == 1;
    }
}
