/*
 * Gson-mapped product transfer order whose header fields arrive with id references to its status,
 * its source and destination warehouses and its editing user. After parsing, the caller passes
 * lookup lists to setStatus, setWarehouses and setUser. These replace the linked objects with the
 * entries matching those ids, found through RenbevanUtils.getObjectById, and isEditable then reads
 * the resolved user and status. Code, id and name are inherited from the base object.
 */
package lt.evtaro.legacycorelib.models.producttransfers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lt.evtaro.legacycorelib.models.RenbevanStatus;
import lt.evtaro.legacycorelib.models.RenbevanUser;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * Class for product transfer order.
 */

public class RenbevanProductTransferOrder extends RenbevanBaseObject implements Serializable {

    @SerializedName("DocNo")
    private String docNo;

    @SerializedName("Date")
    private String date;

    @SerializedName("Note")
    private String note;

    @SerializedName("Items")
    private List<RenbevanProductTransferItem> productTransferItems;

    @SerializedName("Whs_Dest")
    private RenbevanBaseObject whsDest;
    @SerializedName("WhsId_Dest")
    private String whsDestId;

    @SerializedName("Whs_Src")
    private RenbevanBaseObject whsSource;
    @SerializedName("WhsId_Src")
    private String whsSourceId;

    @SerializedName("ItemCount")
    private int itemCount;

    @SerializedName("ItemCountCanceled")
    private int itemCountCanceled;

    @SerializedName("UsrEdt")
    private RenbevanUser user;
    @SerializedName("UId_Edt")
    private String userId;

    @SerializedName("Status")
    private RenbevanStatus status;
    @SerializedName("StatusId")
    private String statusId;

    /**
     * Overwrites any Status object parsed from JSON with the list entry matching StatusId.
     */
    public void setStatus(List<RenbevanStatus> statuses) {
        status = RenbevanUtils.getObjectById(statusId, statuses);
    }

    /**
     * Both warehouses are resolved from the same list, so source and destination are the same
     * entry when their ids are equal.
     */
    public void setWarehouses(List<RenbevanBaseObject> warehouses) {
        whsSource = RenbevanUtils.getObjectById(whsSourceId, warehouses);
        whsDest = RenbevanUtils.getObjectById(whsDestId, warehouses);
    }

    public void setUser(List<RenbevanUser> users) {
        user = RenbevanUtils.getObjectById(userId, users);
    }

    public String getDocNo() {
        return docNo;
    }

    public String getDate() {
        return date;
    }

    public String getNote() {
        return note;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemCountCanceled() {
        return itemCountCanceled;
    }

    public RenbevanUser getUser() {
        return user;
    }

    public RenbevanBaseObject getWhsDest() {
        return whsDest;
    }

    public RenbevanBaseObject getWhsSource() {
        return whsSource;
    }

    public List<RenbevanProductTransferItem> getProductTransferItems() {
        return productTransferItems;
    }

    public RenbevanStatus getStatus() {
        return status;
    }

    /**
     * A null user or status places no restriction, so an order whose lookups were never resolved
     * and whose JSON lacked those objects counts as editable.
     */
    public boolean isEditable() {
        // Editable only if no other user edits it and its status is not blocking.
        return (user == null || user.isCurrent()) && (status == null || !status.isBlocking());
    }
}
