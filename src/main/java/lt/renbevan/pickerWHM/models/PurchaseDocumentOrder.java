/*
 * Holds a purchase order header read from JSON, with customer and status ids. setCustomer and
 * setStatus resolve those ids against lookup lists. getViewData should run after them, or the name
 * shows as empty and the status stays null.
 */
package lt.renbevan.pickerWHM.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.ViewData;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.Utils;

public class PurchaseDocumentOrder implements ViewDataGetter {

    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("StatusId")
    private String statusId;
    @SerializedName("Id")
    private String id;
    @SerializedName("No")
    private String no;
    @SerializedName("Date")
    private String date;
    @SerializedName("Note")
    private String note;

    private BaseRenbevanObject customer;
    private Status status;

    public PurchaseDocumentOrder() {
    }

    public void setCustomer(List<BaseRenbevanObject> customers) {
        customer = Utils.getCustomerById(customerId, customers);
    }
    public void setStatus(List<Status> statuses) {
        status = Utils.getStatusById(statusId, statuses);
    }

    public String getCustomerName() {
        // Empty until setCustomer has found a matching customer.
        return customer != null ? customer.getName() : "";
    }

    public String getId() { return id; }

    @Override
    public ViewData getViewData(Context ctx, ViewDataType viewDataType) {
        ViewData viewData = new ViewData();

        viewData.setHighlightedInfo(new ViewData.TextObject(no));
        // The raw date string is reformatted by Utils as a plain date.
        viewData.setAdditionalInfo(new ViewData.TextObject(Utils.convertDate(date, DateTypes.Date)));
        viewData.setName(new ViewData.TextObject(getCustomerName()));

        viewData.addStatusListItem(status);

        // The note and id rows are added after the status item and in this order, which sets their
        // display order.
        viewData.addInfoListItem(R.string.title_note, note);
        viewData.addInfoListItem(R.string.title_id, id);
        return viewData;
    }

}
