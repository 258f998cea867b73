/*
 * Gson fills the three protected fields from "Id", "Name" and "Code", using the no-argument
 * constructor, while code can build objects with the three-argument one. Subclasses read the
 * fields directly and inherit getViewData.
 */
package lt.renbevan.pickerWHM.models.base;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

/**
 * Any server object known by id, name and code; subclasses add their own fields and build on the
 * base view data.
 */
public class BaseRenbevanObject implements ViewDataGetter {
    @SerializedName("Id")
    protected String id;
    @SerializedName("Name")
    protected String name;
    @SerializedName("Code")
    protected String code;

    public BaseRenbevanObject() {
    }

    /**
     * The argument order is code, id, name, which differs from the field order.
     */
    public BaseRenbevanObject(String code, String id, String name) {
        this.code = code;
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    /**
     * Shows the name, with the code as the highlighted text.
     */
    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        // Only name and code are set, so fields a subclass adds stay off the view unless it
        // overrides this method.
        ViewData viewData = new ViewData();
        viewData.setName(new ViewData.TextObject(name));
        viewData.setHighlightedInfo(new ViewData.TextObject(code));
        return viewData;
    }
}
