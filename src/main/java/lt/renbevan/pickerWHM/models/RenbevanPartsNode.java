/*
 * Group entry parsed from JSON that adds a parent id, from which RenbevanNode builds its group
 * tree.
 */
package lt.renbevan.pickerWHM.models;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;

public class RenbevanPartsNode extends BaseRenbevanObject {
    @SerializedName("ParentId")
    private String parentId;

    public String getParentId() {
        return parentId;
    }
}
