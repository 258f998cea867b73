/*
 * Wraps a base object called element together with a KNK kind, an info text and a quantity, either
 * parsed from JSON or built by the constructor. The code, id and name getters delegate to the
 * element and return empty text when it is absent. isProduct checks the kind against the Product
 * constant of KnkTypes, and getViewData shows the element's code and name.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;

public class Knk implements ViewDataGetter {
    @SerializedName("Element")
    private BaseRenbevanObject element;

    @SerializedName("KNK")
    private String knk;
    @SerializedName("KNKInfo")
    private String knkInfo;
    /**
     * The constructor does not set this, so objects built in code report 0.
     */
    @SerializedName("KNKQtyInfo")
    private double knkQuantity;

    public Knk(BaseRenbevanObject element, String knk, String knkInfo) {
        this.element = element;
        this.knk = knk;
        this.knkInfo = knkInfo;
    }

    public String getCode() {
        return element != null ? element.getCode() : "";
    }

    public String getId() {
        return element != null ? element.getId() : "";
    }

    public String getName() {
        return element != null ? element.getName() : "";
    }

    public String getKnk() {
        return knk;
    }

    public String getKnkInfo() {
        return knkInfo;
    }

    public double getKnkQuantity() {
        return knkQuantity;
    }

    public boolean isProduct() {
        // Compares with the enum constant's name, so the kind must match Product exactly, case
        // included; a null knk throws here.
        return knk.equals(KnkTypes.Product.name());
    }

    @Override
    public ViewData getViewData(Context context, ViewDataType type) {
        ViewData viewData = new ViewData();

        // Unlike the getters above, this reads element without a null check, so the element must
        // be present.
        viewData.setHighlightedInfo(new ViewData.TextObject(element.getCode()));
        viewData.setName(new ViewData.TextObject(element.getName()));

        return viewData;
    }
}
