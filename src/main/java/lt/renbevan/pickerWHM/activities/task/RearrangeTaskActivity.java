/*
 * Drives a rearrange task screen: the server response is parsed into a RearrangeTask. Its items
 * that still have quantity to do fill the transfer tab, and its own items fill the mine tab. Scans
 * and row taps both end in a RearrangeItemQuantityDialog, whose direction comes either from the
 * current dialog type or from the tag of the tapped list. mDestWhp is the shared destination
 * state. It is set only by onWhpSelected after a place lookup, and out-moves are refused until it
 * exists. An open unload-all dialog takes every scan before the normal path runs.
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
import lt.renbevan.pickerWHM.dialogs.BatchQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog;
import lt.renbevan.pickerWHM.dialogs.PositionInsertDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.RearrangeItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask;
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask.RearrangeTaskItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Rearrange task: items are taken from the task's source place (collect tab) and placed into a
 * scanned destination place (mine tab), one by one or all at once.
 */
public class RearrangeTaskActivity extends BaseTaskActivity implements WhpSelectionListener, ProductSelectionListener {

    /**
     * Null until onDataReceived parses a response, so the menu and scan handlers check it before
     * use.
     */
    private RearrangeTask mRearrangeTask;
    /**
     * Destination for out-moves. It stays null until a scanned code resolves to a place through
     * findWhp and onWhpSelected, and onDataReceived never resets it, so it survives reloads.
     */
    private WarehousePlace mDestWhp;
    /**
     * Barcode of the last scan, handed to the quantity dialog. Row taps clear it, so a hand-picked
     * item is not tied to an earlier scan.
     */
    private String mBarcode;

    /**
     * Both barcode helpers are created on first need and then reused.
     */
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private ProductBarcodeHelper mProductBarcodeHelper;
    private RearrangeItemQuantityDialog mQuantityDialog;
    private FullProgressOutDialog mFullProgressOutDialog;
    private SelectionDialog mSelectionDialog;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.RearrangeTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        // One button serves two purposes: it starts the task, or once the task is started it opens
        // the state change dialog for the task id.
        return view -> {
            if (mIsTaskStarted)
                createTaskStateChangeDialog(mRearrangeTask.getId());
            else
                initTask();
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            // The task arrives as a JSON string under the "Order" key. A missing key or malformed
            // JSON throws and lands in the catch below.
            mRearrangeTask = new Gson().fromJson(response.getString("Order"), RearrangeTask.class);
            // Product stocks are set on every item before the lists are built from those items.
            if (mRearrangeTask.getItems() != null)
                for (RearrangeTaskItem item : mRearrangeTask.getItems())
                    item.setProductStocks();
            checkInfoFragmentStatus(mRearrangeTask);
        } catch (Exception e) {
            // Any parse or list-building failure is passed to handleError(true) and then shown
            // with the exception message.
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object task) throws Exception {
        // The base class handles the task first; the lists are rebuilt afterwards, so every reload
        // refreshes both tabs.
        super.checkInfoFragmentStatus(task);
        setListData();
    }

    private void setListData() {
        // Only items with positive quantity to do are listed. For example, an item with 0 left to
        // do is skipped, and a null item list gives an empty transfer tab.
        List<RearrangeTaskItem> todoItems = new ArrayList<>();
        if (mRearrangeTask.getItems() != null)
            for (RearrangeTaskItem item : mRearrangeTask.getItems())
                if (item.getQuantityTodo() > 0)
                    todoItems.add(item);

        // The tab titles double as tags: bindAdapterData and handleFoundItems compare them against
        // title_tq_transfer to choose the direction.
        addListFragment(getString(R.string.title_tq_transfer), getString(R.string.hint_scan_item), todoItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_mine), getDestHint(), mRearrangeTask.getMyItems(), R.layout.simple_header_item);
    }

    private String getDestHint() {
        // Once a destination is known, the hint shows its code.
        return mDestWhp == null ? getString(R.string.hint_scan_whp_barcode)
                : getString(R.string.format_dest_whp_scan_item, mDestWhp.getCode());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unload-all does nothing before the task is started and loaded. It returns true in every
        // case, so the menu event counts as handled.
        menu.add(R.string.title_unload_all).setOnMenuItemClickListener(item -> {
            if (mIsTaskStarted && mRearrangeTask != null)
                showFullProgressOutDialog();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // Rows in the transfer tab open an in-move. Rows in any other list, including a selection
        // dialog built with the mine tag, open an out-move.
        viewHolder.cvItem.setOnClickListener(v -> {
            if (!mIsTaskStarted)
                return;
            dismissDialog(mSelectionDialog);
            mBarcode = null;
            showQuantityDialog((RearrangeTaskItem) data, tag.equals(getString(R.string.title_tq_transfer)) ? DialogType.PROGRESS_IN : DialogType.PROGRESS_OUT);
        });
        viewHolder.cvItem.setOnLongClickListener(v -> {
            LongClickHelper.showProductInfo(this, data);
            return true;
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // The unload-all dialog receives scans even before the task checks below are made.
        if (isVisibleDialog(mFullProgressOutDialog)) {
            mFullProgressOutDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (!mIsTaskStarted || mRearrangeTask == null)
            return;

        // Any open quantity or selection dialog is closed, so each scan starts from a clean state.
        dismissDialog(mQuantityDialog);
        dismissDialog(mSelectionDialog);
        mBarcode = barcode;

        // In the in direction, the scan is matched against items that still have quantity to do.
        if (getDialogType() == DialogType.PROGRESS_IN) {
            List<RearrangeTaskItem> items = mRearrangeTask.getTodoItems(barcode);
            // With no match, the code is looked up as a product; a hit comes back through
            // onProductSelected, which offers to insert a new position.
            if (items.isEmpty()) {
                // A product the task does not hold yet may be inserted as a new position.
                if (mProductBarcodeHelper == null)
                    mProductBarcodeHelper = new ProductBarcodeHelper(this, this);
                mProductBarcodeHelper.getProductByBarcode(barcode);
            } else if (items.size() > 1 && Utils.isBatchQuantityRegisterOn(this)) {
                showDialog(new BatchQuantityDialog(this, mCategoryType, mRearrangeTask.getId(),
                        mRearrangeTask.getRearrangeBatchItems(barcode, items), mRearrangeTask.getWhpSource(), barcode, 0));
            } else {
                handleFoundItems(items, DialogType.PROGRESS_IN);
            }
        } else {
            // getTransferableItems may return null, and the condition below handles that.
            List<RearrangeTaskItem> items = mRearrangeTask.getTransferableItems(barcode);
            // Until a destination is set, and for any code that matches no held item, the scan is
            // taken as a destination place.
            if (mDestWhp == null || items == null || items.isEmpty())
                findWhp(barcode);
            else
                handleFoundItems(items, DialogType.PROGRESS_OUT);
        }
    }

    private void handleFoundItems(List<RearrangeTaskItem> items, DialogType dialogType) {
        // A single match skips the selection step. With several matches, the selection rows are
        // bound through bindAdapterData under the transfer or mine tag, so a tap on a row also
        // carries the direction.
        if (items.size() == 1) {
            showQuantityDialog(items.get(0), dialogType);
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, items,
                            getString(dialogType == DialogType.PROGRESS_IN ? R.string.title_tq_transfer : R.string.title_tq_mine),
                            R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    private void findWhp(String barcode) {
        // The portable-place lookup flag is set once, when the helper is created, and the reused
        // helper keeps it.
        if (mWhpBarcodeHelper == null) {
            mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
            mWhpBarcodeHelper.setIsPortableWhpLookup(true);
        }
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // A new place replaces any earlier destination. Only the mine tab hint is updated; the
        // lists are not rebuilt.
        mDestWhp = whp;
        changeHint(getString(R.string.title_tq_mine), getDestHint());
    }

    @Override
    public void onProductSelected(Product product) {
        // The insert dialog receives the task id and category, so the new position is added to
        // this task.
        showDialog(new PositionInsertDialog(this, product, mRearrangeTask.getId(), mCategoryType, this));
    }

    private void showQuantityDialog(RearrangeTaskItem item, DialogType dialogType) {
        // This guard catches row taps in the out direction. Scans in that direction already go to
        // findWhp while no destination is set.
        if (dialogType == DialogType.PROGRESS_OUT && mDestWhp == null) {
            NotificationUtils.notificationError(this, getString(R.string.msg_undef_dest_whp));
            return;
        }
        // The dialog gets the source place id and the destination, which is null only for
        // in-moves.
        mQuantityDialog = new RearrangeItemQuantityDialog(this, item, mBarcode, mRearrangeTask.getId(),
                mRearrangeTask.getWhpSourceId(), mDestWhp, dialogType);
        showDialog(mQuantityDialog);
    }

    private void showFullProgressOutDialog() {
        // The unload-all dialog is given the current destination, which may still be null, and the
        // task's storage cons as its items.
        mFullProgressOutDialog = new FullProgressOutDialog(this, mRearrangeTask.getId(), mCategoryType, null, mDestWhp, this);
        mFullProgressOutDialog.setItems(mRearrangeTask.getStorageCons());
        showDialog(mFullProgressOutDialog);
    }
}
