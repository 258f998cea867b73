/*
 * Loads a sale pick task from a response together with its task and item status lists, links those
 * lists into the task and into each item, and lists the items. The header action and each item row
 * open a status change dialog, for the task or for that item. The dialog reads its choices back
 * through getItemStatuses, so onDataReceived must have filled both lists before either dialog
 * opens.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.dialogs.StatusChangeDialog;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Administration of a sale pick task: its status and the info statuses of its items are set
 * here; a changed task status closes the screen.
 */
public class SalePickTaskAdministrationActivity extends BaseTaskActivity implements StatusGetter {

    /**
     * Null until the first response arrives, and the header action does nothing while it is null.
     */
    private SalePickTask mSalePickTask;
    /**
     * Either status list stays null when its key is missing or JSON null, and that null is passed
     * on to setStatus and to the dialog unchanged.
     */
    private List<Status> mTaskStatuses;
    private List<Status> mItemStatuses;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.SalePickTaskAdministration;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            if (mSalePickTask != null)
                showDialog(new StatusChangeDialog(this, mSalePickTask.getId(), this));
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            // A missing Order key makes getString throw, which the catch reports. The status keys
            // are parsed only when present and not null.
            mSalePickTask = gson.fromJson(response.getString("Order"), SalePickTask.class);
            mTaskStatuses = response.isNull("OrdersStatuses") ? null : gson.fromJson(response.getString("OrdersStatuses"), new TypeToken<List<Status>>() {}.getType());
            mItemStatuses = response.isNull("InfoStatuses") ? null : gson.fromJson(response.getString("InfoStatuses"), new TypeToken<List<Status>>() {}.getType());
            // The whole status list is handed over, so how the task picks out its own status
            // depends on SalePickTask.
            mSalePickTask.setStatus(mTaskStatuses);
            if (mSalePickTask.getItems() != null)
                for (SalePickTask.SalePickItem item : mSalePickTask.getItems()) {
                    item.setItemStatus(mItemStatuses);
                    // Each item's product stocks are dropped to null on this screen, whatever the
                    // response held.
                    item.setProductStocks(null);
                }
            checkInfoFragmentStatus(mSalePickTask);
            addListFragment(getString(R.string.title_tq_collect), null, mSalePickTask.getItems(), R.layout.simple_header_item);
        } catch (Exception e) {
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // The item dialog gets both the task id and the item id. mSalePickTask is already set
        // whenever rows exist, because the rows are built from its items.
        viewHolder.cvItem.setOnClickListener(v ->
                showDialog(new StatusChangeDialog(this, mSalePickTask.getId(), ((SalePickTask.SalePickItem) data).getId(), this)));
    }

    /**
     * Scans have no effect on this screen.
     */
    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
    }

    @Override
    public List<Status> getItemStatuses(String statusChangeType) {
        // Any change type other than the task constant, null included, gets the item statuses.
        return StatusChangeDialog.TASK_STATUS_CHANGE.equals(statusChangeType) ? mTaskStatuses : mItemStatuses;
    }
}
