/*
 * Models one delivery address with an id, street, city and receiver from JSON, and shows it in
 * lists by its street address alone.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;

public class DeliveryAddress implements ViewDataGetter {
    @SerializedName("Id")
    public String id;
    @SerializedName("Address")
    String address;
    @SerializedName("City")
    String city;

    @SerializedName("Receiver")
    public BaseRenbevanObject receiver;

    /**
     * Joins street and city with one space; string concatenation turns a null part into the text
     * null.
     */
    public String getFullAddress() {
        return address + " " + city;
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = new ViewData();

        viewData.setName(new ViewData.TextObject(address));

        return viewData;
    }
}
