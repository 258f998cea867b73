/*
 * Assembly collect screen. It parses the task with its parts, places, warehouses, stocks and
 * units, gives each stock and part those lists, and sorts the parts into the collect, return and
 * collected tabs on each load. A scan is routed first to an open place-confirmation, QC or modify
 * dialog. Otherwise the barcode is resolved to Knk entries through KnkBarcodeHelper, matched
 * against the parts of the current tab, and then opens a quantity dialog or a selection dialog.
 * The finish button first asks for a transfer place confirmation when the task reports that one is
 * needed.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.PositionQCDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.WhpConfirmationDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.PartQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.AssemblyCollectCreationDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask.PartProduct;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Assembly collect task by products: parts are collected from a chosen stock place (collect tab)
 * and returned from the assembly or from the collected stock (return and collected tabs).
 */
public class AssemblyCollectTaskActivity extends BaseTaskActivity implements KnkListListener {

    private AssemblyCollectTask<PartProduct> mAssemblyCollectTask;
    /**
     * These lists are cleared and refilled on every load rather than replaced. A part can sit in
     * more than one of them at once.
     */
    private final List<PartProduct> mCollectParts = new ArrayList<>();
    private final List<PartProduct> mReturnParts = new ArrayList<>();
    private final List<PartProduct> mCollectedParts = new ArrayList<>();

    /**
     * The dialogs are kept so that onReceiveBarcode can tell which one is visible and close the
     * others before opening a new one.
     */
    private PartQuantityDialog mQuantityDialog;
    private SelectionDialog mSelectionDialog;
    private WhpConfirmationDialog mWhpConfirmationDialog;
    private PositionQCDialog mPositionQCDialog;
    private AssemblyCollectCreationDialog mOperationDialog;
    /**
     * Created on the first scan outside the dialogs. It keeps the last scanned barcode for the
     * quantity dialog until a row tap clears it.
     */
    private KnkBarcodeHelper mKnkBarcodeHelper;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.AssemblyCollectTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        // Before the start, the button starts the task. Afterwards it opens the place confirmation
        // when needsTransferWhp says so, and otherwise the state change dialog.
        return view -> {
            if (!mIsTaskStarted) {
                initTask();
            } else if (mAssemblyCollectTask.needsTransferWhp(this)) {
                mWhpConfirmationDialog = new WhpConfirmationDialog(this, mAssemblyCollectTask.getDestWhp(), mAssemblyCollectTask.getId());
                showDialog(mWhpConfirmationDialog);
            } else {
                createTaskStateChangeDialog(mAssemblyCollectTask.getId());
            }
        };
    }

    @Override
    public void onDataReceived(JSONObject taskData) {
        try {
            // isNull is true both for a missing key and for a JSON null, and either one is
            // reported as a task data error.
            if (taskData.isNull("Task"))
                throw new RenbevanException(getString(R.string.msg_error_getting_task_data));

            Gson gson = new Gson();
            // The TypeToken keeps the PartProduct type argument, which a plain class literal would
            // lose to erasure.
            mAssemblyCollectTask = gson.fromJson(taskData.getString("Task"), new TypeToken<AssemblyCollectTask<PartProduct>>() {}.getType());
            // The item count is the number of parts, or 0 when the task has none.
            mAssemblyCollectTask.setItemCount(mAssemblyCollectTask.getParts() != null ? mAssemblyCollectTask.getParts().size() : 0);

            // Each side list is null when its key is missing or null. The setters below then
            // receive null.
            List<WarehousePlace> whps = taskData.isNull("Whps") ? null : gson.fromJson(taskData.getString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            List<Warehouse> whs = taskData.isNull("Whs") ? null : gson.fromJson(taskData.getString("Whs"), new TypeToken<List<Warehouse>>() {}.getType());
            List<StockProduct> stocks = taskData.isNull("StockInWhps") ? null : gson.fromJson(taskData.getString("StockInWhps"), new TypeToken<List<StockProduct>>() {}.getType());
            List<Uom> uoms = taskData.isNull("UoMs") ? null : gson.fromJson(taskData.getString("UoMs"), new TypeToken<List<Uom>>() {}.getType());

            mAssemblyCollectTask.setDestWhp(whps);
            // Every stock gets the full place and warehouse lists, and every part gets the full
            // unit and stock lists.
            if (stocks != null) {
                for (StockProduct stock : stocks) {
                    stock.setWarehousePlace(whps);
                    stock.setWarehouse(whs);
                }
            }
            if (mAssemblyCollectTask.getParts() != null) {
                for (PartProduct part : mAssemblyCollectTask.getParts()) {
                    part.setProductUom(uoms);
                    part.setPartStocks(stocks);
                }
            }
            // Any parse failure, a null task or the missing-task exception lands in the catch,
            // which flags the error and shows the message.
            checkInfoFragmentStatus(mAssemblyCollectTask);
        } catch (Exception e) {
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object task) throws Exception {
        // The parent adds the info tab first, and then the three list tabs are rebuilt from the
        // freshly loaded parts.
        super.checkInfoFragmentStatus(task);
        setListData();
    }

    private void setListData() {
        mCollectParts.clear();
        mReturnParts.clear();
        mCollectedParts.clear();
        if (mAssemblyCollectTask.getParts() != null) {
            for (PartProduct part : mAssemblyCollectTask.getParts()) {
                // The tests are independent. For example, a part with 2 still to do and 3 already
                // out appears in both the collect and the collected tab.
                if (part.getQuantityTodo() > 0)
                    mCollectParts.add(part);
                if (part.getReturnFromAssembly() > 0 || part.getReturnFromCollected() > 0)
                    mReturnParts.add(part);
                if (part.getQuantityOut() > 0)
                    mCollectedParts.add(part);
            }
        }
        // Once no part is left to collect, the collect tab's hint changes to the end-of-task hint.
        addListFragment(getString(R.string.title_tq_collect),
                getString(mCollectParts.isEmpty() ? R.string.hint_end_assembly_collect : R.string.hint_scan_item),
                mCollectParts, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_return), getString(R.string.hint_return), mReturnParts, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_collected), getString(R.string.hint_return), mCollectedParts, R.layout.simple_header_item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both menu actions do nothing until a task is loaded, and QC also needs the task's
        // product.
        menu.add(R.string.title_modify).setOnMenuItemClickListener(item -> {
            if (mAssemblyCollectTask != null) {
                mOperationDialog = new AssemblyCollectCreationDialog(this, getString(R.string.title_modify),
                        mAssemblyCollectTask.getOperationInfo(), this);
                showDialog(mOperationDialog);
            }
            return true;
        });
        menu.add(R.string.title_position_qc).setOnMenuItemClickListener(item -> {
            if (mAssemblyCollectTask != null && mAssemblyCollectTask.getProduct() != null) {
                mPositionQCDialog = new PositionQCDialog(this, mAssemblyCollectTask.getSpecification(), mAssemblyCollectTask.getProduct());
                showDialog(mPositionQCDialog);
            }
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        // The tag is the tab title, or the selection dialog's title, and sets how the row shows
        // quantities.
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // A tap works only on a started task. It closes a selection dialog the row may sit in and
        // clears the helper's barcode, so the quantity dialog opens without a scanned barcode.
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted) {
                dismissDialog(mSelectionDialog);
                if (mKnkBarcodeHelper != null)
                    mKnkBarcodeHelper.setBarcode(null);
                showQuantityDialog((PartProduct) data);
            }
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // An open dialog takes the scan first, in this order. Only with none of them visible is
        // the scan matched to a part.
        if (isVisibleDialog(mWhpConfirmationDialog)) {
            mWhpConfirmationDialog.findWhp(barcode);
        } else if (isVisibleDialog(mPositionQCDialog)) {
            mPositionQCDialog.onReceiveBarcode(barcode, gs1info);
        } else if (isVisibleDialog(mOperationDialog)) {
            mOperationDialog.onReceiveBarcode(barcode, gs1info);
        } else if (mIsTaskStarted && mAssemblyCollectTask != null) {
            // The Knk lookup answers later in onKnkListReceived, so the quantity and selection
            // dialogs from the last scan are closed first.
            dismissDialog(mQuantityDialog);
            dismissDialog(mSelectionDialog);
            if (mKnkBarcodeHelper == null)
                mKnkBarcodeHelper = new KnkBarcodeHelper(this, null, this);
            mKnkBarcodeHelper.getKnksByBarcode(barcode);
        }
    }

    @Override
    public void onKnkListReceived(List<Knk> knks) {
        // PROGRESS_IN uses the collect parts. Otherwise the pager position picks the list: with
        // tabs added as info, collect, return and collected, position 2 is the return tab, and any
        // other position uses the collected parts.
        List<PartProduct> tabParts = getTabDialogType() == DialogType.PROGRESS_IN ? mCollectParts
                : mViewPager.getCurrentItem() == 2 ? mReturnParts : mCollectedParts;
        List<PartProduct> parts = new ArrayList<>();
        if (knks != null) {
            for (Knk knk : knks) {
                // Only product entries can match. A part matched by several entries is added once,
                // thanks to the contains check.
                if (!knk.isProduct())
                    continue;
                for (PartProduct part : tabParts)
                    if (part.getProductId().equals(knk.getId()) && !parts.contains(part))
                        parts.add(part);
            }
        }

        // No match shows an invalid barcode message, one match opens its quantity dialog, and
        // several matches open a selection list whose rows reuse bindAdapterData.
        if (parts.isEmpty()) {
            NotificationUtils.showMessage(this, getString(R.string.msg_invalid_barcode), null, null);
        } else if (parts.size() == 1) {
            showQuantityDialog(parts.get(0));
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_part),
                    GenericListAdapter.getListAdapter(this, parts, getString(R.string.title_select_part), R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    private void showQuantityDialog(PartProduct part) {
        String barcode = mKnkBarcodeHelper != null ? mKnkBarcodeHelper.getBarcode() : null;
        // The dialog gets the scanned barcode (null after a row tap), the direction from the
        // current tab and the pager position.
        mQuantityDialog = new PartQuantityDialog(this, part, barcode, mAssemblyCollectTask.getId(), getTabDialogType(), mViewPager.getCurrentItem());
        showDialog(mQuantityDialog);
    }

    /**
     * The return and collected tabs take quantities out; the collect tab (and the info tab) take
     * them in.
     */
    private DialogType getTabDialogType() {
        String tag = getCurrentFragmentTag();
        return getString(R.string.title_tq_return).equals(tag) || getString(R.string.title_tq_collected).equals(tag)
                ? DialogType.PROGRESS_OUT : DialogType.PROGRESS_IN;
    }
}
