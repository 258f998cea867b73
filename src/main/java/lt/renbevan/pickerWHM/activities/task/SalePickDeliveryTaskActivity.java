/*
 * Runs one sale pick that covers every order going to one delivery address. initTask starts the
 * task on the server with the user's sale pick filter and then calls getTaskInfo. onDataReceived
 * parses the response into a single SalePickDeliveryTask, and each entry of its filtered item map
 * becomes a list tab. Row taps and scanner input both lead to a quantity, batch or selection
 * dialog, and getTabDialogType picks the mode from the open tab. The task state button leads
 * through the full transfer, package count or additional item steps to the status change dialog,
 * and mIsTaskStarted gates every editing action.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.AdditionalItemDialog;
import lt.renbevan.pickerWHM.dialogs.BatchQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog;
import lt.renbevan.pickerWHM.dialogs.PackageCountInputDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.TaskStatusChangeDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.SalePickItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SalePickDeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask.SalePickItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.SalePickDeliveryHelper;
import lt.renbevan.pickerWHM.utils.helpers.TaskFilterHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sale pick for one delivery address: the items of all orders going to that address are picked
 * together, in the context of the delivery and the address.
 */
public class SalePickDeliveryTaskActivity extends BaseTaskActivity implements StatusGetter {

    /**
     * The parsed delivery task. It is null until onDataReceived succeeds, so the menu, scanning
     * and getItemStatuses check it before use.
     */
    private SalePickDeliveryTask mDeliveryTask;
    /**
     * Maps each tab title to that tab's items and is rebuilt on every load. Its keys become the
     * fragment titles, so onReceiveBarcode can look up the open tab's items with the current
     * fragment tag.
     */
    private Map<String, List<SalePickItem>> mItemMap;
    /**
     * The last scanned code, or the GS1 product code when the scan parsed as valid GS1. Row taps
     * clear it, so the quantity dialog then falls back to the item's own product barcode.
     */
    private String mBarcode;

    /**
     * These dialogs are kept in fields so that onReceiveBarcode can forward scans to them while
     * they are visible and can close a stale selection list before a new lookup.
     */
    private SalePickItemQuantityDialog mQuantityDialog;
    private FullProgressOutDialog mFullProgressOutDialog;
    private SelectionDialog mSelectionDialog;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.SalePickDeliveryTask;
    }

    /**
     * Sale pick tasks are started with the user's sale pick filter.
     */
    @Override
    public void initTask() {
        String filterParam;
        try {
            // The filter is built as a ready-made JSON member, key plus object, for embedding in
            // the request. A JSON error stops the start before any call is made.
            filterParam = "\"SalePickTasksFilter\": " + TaskFilterHelper.getSalePickTaskFiltersJSON(this);
        } catch (JSONException e) {
            NotificationUtils.notificationException(this, e.getMessage());
            return;
        }
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.initSalePickDeliveryTask(c, mTaskId, mDeliveryAddressId, filterParam, l);
            return Unit.INSTANCE;
        }, response -> {
            // The task is marked started before the reload, so rows and scans become active as
            // soon as the refreshed data arrives.
            mIsTaskStarted = true;
            getTaskInfo();
            return Unit.INSTANCE;
        });
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            // Before the task is started, the same button starts it; the finishing steps below run
            // only afterwards.
            if (!mIsTaskStarted) {
                initTask();
                return;
            }
            // Package settings are read from the order returned by getMaxIdSalePickTask. With no
            // such order, deliveryInfo stays null and the package step is skipped.
            SalePickTask order = mDeliveryTask.getMaxIdSalePickTask();
            SalePickTask.DeliveryInfo deliveryInfo = order != null ? order.getDeliveryInfo() : null;
            // A pending full transfer takes priority over both the package count and the
            // additional items.
            if (mDeliveryTask.needsFullTransfer()) {
                showFullProgressOutDialog();
            } else if (deliveryInfo != null && deliveryInfo.isPackageManagement()) {
                // Closing the package dialog goes on to the state change dialog.
                showDialog(new PackageCountInputDialog(this, order.getId(), deliveryInfo));
            } else {
                // Additional items are fetched asynchronously for the whole delivery. A null or
                // empty answer goes straight to the status change dialog.
                SalePickDeliveryHelper.getAdditionalItems(this, mTaskId, mDeliveryAddressId, additionalItems -> {
                    if (additionalItems == null || additionalItems.isEmpty())
                        showTaskStateChangeDialog();
                    else
                        // Closing the additional items dialog goes on to the state change dialog.
                        showDialog(new AdditionalItemDialog(this, null, additionalItems));
                });
            }
        };
    }

    public void showTaskStateChangeDialog() {
        // The status change covers the whole delivery, so the dialog gets both the task id and the
        // address id.
        showDialog(new TaskStatusChangeDialog(this, mTaskId, mDeliveryAddressId, mCategoryType));
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            mDeliveryTask = new Gson().fromJson(response.toString(), SalePickDeliveryTask.class);
            // setTasksInfos runs on the freshly parsed task before checkInfoFragmentStatus builds
            // the tabs from it.
            mDeliveryTask.setTasksInfos();
            checkInfoFragmentStatus(mDeliveryTask);
        } catch (Exception e) {
            // Any parse or build failure is passed to handleError and shown to the user, so the
            // exception does not escape the callback.
            handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object task) throws Exception {
        super.checkInfoFragmentStatus(task);
        // Tabs in the map's order: collect, return, mine, done.
        mItemMap = mDeliveryTask.getFilteredItemMap();
        // With a null map, no list tabs are added. Otherwise each entry becomes a list tab whose
        // title is the map key.
        if (mItemMap != null)
            for (Map.Entry<String, List<SalePickItem>> entry : mItemMap.entrySet())
                addListFragment(entry.getKey(), getString(R.string.hint_scan_item), entry.getValue(), R.layout.simple_header_item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_unload_all).setOnMenuItemClickListener(item -> {
            // Unload all does nothing until the task is both started and loaded.
            if (mIsTaskStarted && mDeliveryTask != null)
                showFullProgressOutDialog();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Maps a tab title to a quantity dialog mode. The done tab, or any other title, gives null,
     * which makes rows read-only and makes scans fall back to the collect tab.
     */
    private DialogType getTabDialogType(String tabTitle) {
        if (getString(R.string.title_tq_collect).equals(tabTitle))
            return DialogType.PROGRESS_IN;
        if (getString(R.string.title_tq_mine).equals(tabTitle))
            return DialogType.PROGRESS_OUT;
        if (getString(R.string.title_tq_return).equals(tabTitle))
            return DialogType.RETURN_PROGRESS_OUT;
        return null;
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        // The tab tag tells the holder which quantity of the item to display.
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // The mode is fixed per tab when the row is bound, not looked up again on each click.
        DialogType dialogType = getTabDialogType(tag);
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted && dialogType != null) {
                // A tap closes any open selection list and forgets the last scan, so the dialog
                // uses the item's own barcode.
                dismissDialog(mSelectionDialog);
                mBarcode = null;
                showQuantityDialog((SalePickItem) data, dialogType);
            }
        });
        viewHolder.cvItem.setOnLongClickListener(v -> {
            // On the mine tab of a started task, a long press opens a return-to-stock dialog.
            // Anywhere else it only shows product info.
            if (mIsTaskStarted && dialogType == DialogType.PROGRESS_OUT) {
                mBarcode = null;
                showQuantityDialog((SalePickItem) data, DialogType.RETURN_PROGRESS_IN);
            } else {
                LongClickHelper.showProductInfo(this, data);
            }
            return true;
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Open dialogs get the scan first, the full transfer dialog before the quantity dialog.
        // The task itself is searched only when neither dialog is visible.
        if (isVisibleDialog(mFullProgressOutDialog)) {
            mFullProgressOutDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (isVisibleDialog(mQuantityDialog)) {
            mQuantityDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (!mIsTaskStarted || mDeliveryTask == null || mItemMap == null)
            return;
        dismissDialog(mSelectionDialog);

        // Scans on the other tabs pick, as on the collect tab.
        String tabTitle = getCurrentFragmentTag();
        DialogType dialogType = getTabDialogType(tabTitle);
        if (dialogType == null) {
            tabTitle = getString(R.string.title_tq_collect);
            dialogType = DialogType.PROGRESS_IN;
        }
        // For example, a scan on the done tab switches to the collect tab's list. If the map has
        // no entry under that title, the scan is dropped silently.
        List<SalePickItem> tabItems = mItemMap.get(tabTitle);
        if (tabItems == null)
            return;

        mBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;
        // Codes with the WHLLOTB$ prefix are matched by lot using the raw scan; all other codes
        // are matched by product barcode using mBarcode.
        List<SalePickItem> found = Utils.startsWith(barcode, "WHLLOTB$")
                ? mDeliveryTask.getItemsByLotBarcode(barcode) : mDeliveryTask.getItemsByBarcode(mBarcode);
        // Only items of the open tab count.
        found.retainAll(tabItems);

        // No match shows an error naming the scanned code. Several matches on the collect tab with
        // batch registering on open one batch dialog; a single match opens the quantity dialog;
        // any other case lets the user choose from a list.
        if (found.isEmpty()) {
            NotificationUtils.notificationError(this, getString(R.string.msg_item_with_barcode_not_found, mBarcode));
        } else if (found.size() > 1 && dialogType == DialogType.PROGRESS_IN && Utils.isBatchQuantityRegisterOn(this)) {
            List<SalePickItem> batchItems = mDeliveryTask.getItemsBatch(mBarcode, found);
            // The batch dialog uses the first batch item's order and stock place, the sale pick
            // category, and the delivery's task and address ids.
            BatchQuantityDialog batchDialog = new BatchQuantityDialog(this, CategoryTypes.SalePickTasks, batchItems.get(0).documentId,
                    batchItems, batchItems.get(0).getSelectedStockWhp(), mBarcode, TaskFilterHelper.getSalePickTaskEnabledUomType(this));
            batchDialog.setProcessId(mDeliveryTask.getCurrentProcessId());
            batchDialog.setDeliveryTaskInfo(mTaskId, mDeliveryAddressId);
            showDialog(batchDialog);
        } else if (found.size() == 1) {
            showQuantityDialog(found.get(0), dialogType);
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, found, tabTitle, R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    private void showQuantityDialog(SalePickItem item, DialogType dialogType) {
        String whpId = null;
        try {
            // Picking draws from the item's selected stock place, while placing goes to the
            // delivery's transfer place. The return modes pass no place at all.
            if (dialogType == DialogType.PROGRESS_IN) {
                whpId = item.getSelectedStockWhp() != null ? item.getSelectedStockWhp().getId() : null;
            } else if (dialogType == DialogType.PROGRESS_OUT) {
                WarehousePlace transferWhp = mDeliveryTask.getTransferWhp();
                whpId = transferWhp != null ? transferWhp.getId() : null;
            }
        } catch (Exception e) {
            // The orders of one delivery must share one transfer place.
            NotificationUtils.notificationError(this, getString(R.string.msg_invalid_whp));
            return;
        }
        // A scanned code takes precedence over the item's product barcode. With neither, the
        // dialog gets an empty string.
        String barcode = mBarcode != null ? mBarcode : item.getProductBarcode();
        // Each item posts against its own order (documentId) with that order's document type. The
        // picking mode gets the primary colour and every other mode gets orange.
        mQuantityDialog = new SalePickItemQuantityDialog(this, item, barcode == null ? "" : barcode, item.documentId,
                whpId, mDeliveryTask.getCurrentProcessId(), null, dialogType, mDeliveryTask.getTaskDocTypeById(item.documentId),
                dialogType == DialogType.PROGRESS_IN ? R.color.color_primary : R.color.color_pastel_orange);
        // The delivery's task and address ids are passed alongside the item's own order.
        mQuantityDialog.setDeliveryItemInfo(mTaskId, mDeliveryAddressId);
        showDialog(mQuantityDialog);
    }

    private void showFullProgressOutDialog() {
        WarehousePlace transferWhp;
        try {
            // Any exception while resolving the transfer place aborts with the invalid place
            // message and no dialog is shown.
            transferWhp = mDeliveryTask.getTransferWhp();
        } catch (Exception e) {
            NotificationUtils.notificationError(this, getString(R.string.msg_invalid_whp));
            return;
        }
        // The unload dialog opens on the highest-id order, under the sale pick category. With no
        // order, nothing happens.
        SalePickTask order = mDeliveryTask.getMaxIdSalePickTask();
        if (order == null)
            return;
        mFullProgressOutDialog = new FullProgressOutDialog(this, order.getId(), CategoryTypes.SalePickTasks, transferWhp, null, this);
        mFullProgressOutDialog.setProcessId(mDeliveryTask.getCurrentProcessId());
        mFullProgressOutDialog.setDeliveryTaskInfo(mTaskId, mDeliveryAddressId);
        mFullProgressOutDialog.setDeliveryInfoValues(mDeliveryTask.getDeliveryInfoValues());
        showDialog(mFullProgressOutDialog);
    }

    @Override
    public List<Status> getItemStatuses(String statusChangeType) {
        // Statuses come from the loaded delivery task, whatever the change type. The result is
        // null before the first load.
        return mDeliveryTask != null ? mDeliveryTask.getItemStatuses() : null;
    }
}
