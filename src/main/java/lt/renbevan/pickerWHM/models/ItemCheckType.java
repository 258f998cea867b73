/*
 * Check type that adds a required flag, which CheckInfo.isRequired reads directly through package
 * access.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class ItemCheckType extends BaseRenbevanObject {
    @SerializedName("IsRequired")
    boolean isRequired;
}
