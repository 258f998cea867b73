/*
 * Adds sale-line flags read from JSON to BaseItem: inserted, completed, automatic quantity and may
 * exceed. It also holds an info status that setItemStatus looks up from its id after loading.
 */
package lt.renbevan.pickerWHM.models.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.utils.Utils;

public abstract class BaseSaleItem extends BaseItem {
    @SerializedName("Inserted")
    boolean isInserted;
    @SerializedName("Completed")
    protected boolean isCompleted;
    @SerializedName("AutoQty")
    boolean isAutoQty;
    @SerializedName("CanExceed")
    boolean canExceed;
    /**
     * Only the id is read from JSON; setItemStatus turns it into infoStatus.
     */
    @SerializedName("InfoStatusId")
    private String infoStatusId;

    protected Status infoStatus;

    public String getInfoStatusId() {
        return infoStatusId;
    }

    public Status getInfoStatus() {
        return infoStatus;
    }

    /**
     * A null list leaves infoStatus as it was; otherwise infoStatus is replaced by the lookup
     * result for infoStatusId.
     */
    public void setItemStatus(List<Status> statuses) {
        if (statuses == null) return;

        infoStatus = Utils.getStatusById(infoStatusId, statuses);
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isAutoQty() {
        return isAutoQty;
    }

    public boolean isCanExceed() {
        return canExceed;
    }

    public boolean isInserted() {
        return isInserted;
    }
}
