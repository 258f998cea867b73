/*
 * Represents an extra scanned item read from JSON, with its barcode and quantity, plus a document
 * id set from code, and turns it into a list row. The row starts from whatever the base class
 * builds and then adds the barcode, the code and a formatted quantity line.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class AdditionalItem extends BaseRenbevanObject {
    @SerializedName("Barcode")
    private String barcode;
    @SerializedName("Qty")
    private double quantity;
    private String docId;


    @Override
    public ViewData getViewData(Context context, ViewDataType viewDataType) {
        // The base view data is built first, so the two setters below replace its highlighted and
        // additional text; the inherited code field becomes the additional text.
        ViewData viewData = super.getViewData(context, viewDataType);

        viewData.setHighlightedInfo(new ViewData.TextObject(barcode));
        viewData.setAdditionalInfo(new ViewData.TextObject(code));
        viewData.addInfoListItem(R.string.title_added_quantity, Utils.roundDoubleToDisplayString(quantity));

        return viewData;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }
}
