/*
 * A warehouse with its default place id. It can turn itself into a WarehousePlace that shares its
 * code, id and name, and it shows its code as the highlighted line in lists.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

public class Warehouse extends BaseRenbevanObject
{
    @SerializedName("WhpId_Def") private String defaultWhpId;

    public String getDefaultWhpId() {
        return defaultWhpId;
    }

    public WarehousePlace convertToWhp() {
        return new WarehousePlace(code, id, name);
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        // Starts from the base view data and adds the highlight only when code is present.
        ViewData viewData = super.getViewData(context, type);

        if (code != null)
            viewData.setHighlightedInfo(new ViewData.TextObject(code));

        return viewData;
    }
}
