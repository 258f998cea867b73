/*
 * Purchase receiving screen. The load parses the task and sorts its items into a check tab, for
 * items with quantity still to do, and a good tab, for items with verified quantity. A scan is
 * passed straight to an open verification dialog. Otherwise it is matched against the unchecked
 * items and opens a quantity dialog or a selection list. Items flagged for verification get the
 * verification dialog, and all other items get the quantity dialog, both using the task's source,
 * destination and error place ids.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BatchProgressDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.PurchaseTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.PurchaseTaskItemVerifyQuantityDialog;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask.PurchaseTaskItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Purchase (receiving) task: each item is checked as good or bad into the task's places, items
 * marked for verification are checked pack by pack.
 */
public class PurchaseTaskActivity extends BaseTaskActivity {

    private PurchaseTask mPurchaseTask;
    /**
     * Replaced on each load, and also handed to the batch quantity dialog.
     */
    private List<PurchaseTaskItem> mTodoItems = new ArrayList<>();

    private PurchaseTaskItemQuantityDialog mQuantityDialog;
    private PurchaseTaskItemVerifyQuantityDialog mVerifyDialog;
    private SelectionDialog mSelectionDialog;
    /**
     * Cleared by a row tap, so only a scan passes a barcode to the quantity dialog.
     */
    private String mBarcode;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.PurchaseTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        // Before the start the button starts the task; afterwards it opens the state change
        // dialog.
        return view -> {
            if (mIsTaskStarted)
                createTaskStateChangeDialog(mPurchaseTask.getId());
            else
                initTask();
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            // A missing Order key or any parse error is caught and shown as an error.
            mPurchaseTask = new Gson().fromJson(response.getString("Order"), PurchaseTask.class);
            checkInfoFragmentStatus(mPurchaseTask);
        } catch (Exception e) {
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object task) throws Exception {
        super.checkInfoFragmentStatus(task);
        setListData();
    }

    private void setListData() {
        // The two tests are independent, so an item with both quantity still to do and verified
        // quantity is listed in both tabs.
        mTodoItems = new ArrayList<>();
        List<PurchaseTaskItem> checkedItems = new ArrayList<>();
        if (mPurchaseTask.getItems() != null) {
            for (PurchaseTaskItem item : mPurchaseTask.getItems()) {
                if (item.getTodoQuantity() > 0)
                    mTodoItems.add(item);
                if (item.getVerifiedTotal() > 0)
                    checkedItems.add(item);
            }
        }
        addListFragment(getString(R.string.title_tq_check), getString(R.string.hint_scan_item), mTodoItems, R.layout.simple_header_item);
        // The good tab is given no hint.
        addListFragment(getString(R.string.title_tq_good), null, checkedItems, R.layout.simple_header_item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_batch_quantity).setOnMenuItemClickListener(item -> {
            // Batch entry needs a started and loaded task and works on the current check-tab
            // items.
            if (mIsTaskStarted && mPurchaseTask != null)
                showDialog(new BatchProgressDialog<>(this, mPurchaseTask.getId(), mPurchaseTask.getWhpSourceId(),
                        mPurchaseTask.getWhpDestId(), mPurchaseTask.getWhpDestErrId(), mTodoItems, this));
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        // The tab title sets how the row shows quantities. Rows in the selection list use the
        // check tab's title, so they show like check-tab rows.
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // A tap opens the quantity dialog only on a started task, while a long press shows product
        // info at any time.
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted) {
                dismissDialog(mSelectionDialog);
                mBarcode = null;
                showQuantityDialog((PurchaseTaskItem) data);
            }
        });
        viewHolder.cvItem.setOnLongClickListener(v -> {
            LongClickHelper.showProductInfo(this, data);
            return true;
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // The verification dialog counts the scanned packs itself.
        if (isVisibleDialog(mVerifyDialog)) {
            mVerifyDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        // Apart from verification, scans are ignored until the task is started and loaded.
        if (!mIsTaskStarted || mPurchaseTask == null)
            return;

        dismissDialog(mQuantityDialog);
        dismissDialog(mSelectionDialog);
        mBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;

        // Only unchecked items are matched. None gives an error naming the barcode, one opens its
        // dialog, and several open a selection list.
        List<PurchaseTaskItem> items = mPurchaseTask.getUncheckedItemsByBarcode(mBarcode);
        if (items == null || items.isEmpty()) {
            NotificationUtils.notificationError(this, getString(R.string.msg_item_with_barcode_not_found, mBarcode));
        } else if (items.size() == 1) {
            showQuantityDialog(items.get(0));
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, items, getString(R.string.title_tq_check), R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    private void showQuantityDialog(PurchaseTaskItem item) {
        // The verification dialog gets neither the barcode nor the task id. It is kept in
        // mVerifyDialog so that later scans are routed to it.
        if (item.isDoVerify()) {
            mVerifyDialog = new PurchaseTaskItemVerifyQuantityDialog(this, item, mPurchaseTask.getWhpSourceId(),
                    mPurchaseTask.getWhpDestId(), mPurchaseTask.getWhpDestErrId());
            showDialog(mVerifyDialog);
        } else {
            mQuantityDialog = new PurchaseTaskItemQuantityDialog(this, item, mBarcode, mPurchaseTask.getId(),
                    mPurchaseTask.getWhpSourceId(), mPurchaseTask.getWhpDestId(), mPurchaseTask.getWhpDestErrId());
            showDialog(mQuantityDialog);
        }
    }
}
