/*
 * Runs a single sale pick order. initTask starts the order on the server with the user's sale pick
 * filter. onDataReceived parses the order together with its lists of places, warehouses, stocks,
 * storage conditions and statuses, and attaches them to each item. setListData then sorts the
 * items into collect, return, mine and done tabs, plus a transfer tab when the order asks for one.
 * Row taps and scans open a quantity, batch or selection dialog whose mode follows the open tab.
 * Outside those matches, a scan on the mine tab sets the destination place and a scan on the
 * collect tab can add a new position. mDestWhp, mBarcode and mGs1Info carry state from a scan to
 * the dialog it opens.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.AdditionalItemDialog;
import lt.renbevan.pickerWHM.dialogs.BatchQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog;
import lt.renbevan.pickerWHM.dialogs.PackageCountInputDialog;
import lt.renbevan.pickerWHM.dialogs.PositionInsertDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.printing.PrintingDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.SalePickItemQuantityDialog;
import lt.renbevan.pickerWHM.fragments.SalePickTransferFragment;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask.SalePickItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.TaskFilterHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sale pick task: items are picked from their stock places onto the user (collect tab), placed
 * into the task's transfer place (mine tab) or returned (return tab). Finishing may first ask for
 * the package count and the courier.
 */
public class SalePickTaskActivity extends BaseTaskActivity implements StatusGetter, WhpSelectionListener, ProductSelectionListener {

    /**
     * The loaded order. It is null until onDataReceived succeeds, which is why the menu and
     * scanning check it first.
     */
    private SalePickTask mSalePickTask;
    /**
     * The current process id, copied from the order on each load. It is passed to every quantity,
     * batch and unload dialog.
     */
    private String mProcessId;
    /**
     * Statuses from the last response. They are given to each item and returned unchanged by
     * getItemStatuses.
     */
    private List<Status> mItemStatuses;
    /**
     * Storage conditions from the last response. They are set on every item and also handed to the
     * unload dialog as its items.
     */
    private List<StorageCon> mStorageCons;
    /**
     * The tab lists are final: setListData clears and refills them in place on each load rather
     * than replacing them.
     */
    private final List<SalePickItem> mCollectItems = new ArrayList<>();
    private final List<SalePickItem> mReturnItems = new ArrayList<>();
    private final List<SalePickItem> mMineItems = new ArrayList<>();
    private final List<SalePickItem> mDoneItems = new ArrayList<>();
    /**
     * A place scanned on the mine tab. It overrides the order's transfer place for placing and is
     * handed to the unload dialog. Only onWhpSelected sets it.
     */
    private WarehousePlace mDestWhp;
    private String mBarcode;
    /**
     * GS1 data of the last scan, handed to the quantity dialog. A row tap clears it.
     */
    private Gs1BarcodeInfo mGs1Info;

    private SalePickItemQuantityDialog mQuantityDialog;
    private FullProgressOutDialog mFullProgressOutDialog;
    private SelectionDialog mSelectionDialog;
    /**
     * These lookup helpers are created on the first unmatched scan that needs them and then
     * reused.
     */
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private ProductBarcodeHelper mProductBarcodeHelper;
    /**
     * Created and added as a tab only once. Later loads only pass it the new order data.
     */
    private SalePickTransferFragment mTransferFragment;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.SalePickTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            if (!mIsTaskStarted) {
                initTask();
                return;
            }
            // Full transfer comes first. Next comes the package count, shown only when both the
            // delivery info and the order ask for it. Otherwise finishing goes straight to the
            // status change.
            SalePickTask.DeliveryInfo deliveryInfo = mSalePickTask.getDeliveryInfo();
            if (mSalePickTask.needsFullTransfer()) {
                showFullProgressOutDialog();
            } else if (deliveryInfo != null && deliveryInfo.isPackageManagement() && mSalePickTask.showPackageManagementWindow()) {
                // Closing the package dialog goes on to onFinishClick.
                showDialog(new PackageCountInputDialog(this, mSalePickTask.getId(), deliveryInfo));
            } else {
                onFinishClick();
            }
        };
    }

    /**
     * Sale pick tasks are started with the user's sale pick filter.
     */
    @Override
    public void initTask() {
        String filterParam;
        try {
            // The filter goes into the request as a JSON member fragment. If it cannot be built,
            // the start is abandoned with a notification.
            filterParam = "\"SalePickTasksFilter\": " + TaskFilterHelper.getSalePickTaskFiltersJSON(this);
        } catch (JSONException e) {
            NotificationUtils.notificationException(this, e.getMessage());
            return;
        }
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.initSalePickTask(c, mTaskId, filterParam, l);
            return Unit.INSTANCE;
        }, response -> {
            // Marking the task started before the reload lets the refreshed rows and scans act
            // immediately.
            mIsTaskStarted = true;
            getTaskInfo();
            return Unit.INSTANCE;
        });
    }

    /**
     * Last step of finishing: the state change dialog.
     */
    public void onFinishClick() {
        // The status change is keyed by this order's id alone.
        createTaskStateChangeDialog(mSalePickTask.getId());
    }

    public void showPrintingDialog(String groupName, String fileList) {
        PrintingDialog printingDialog = new PrintingDialog(this, null, mSalePickTask.getId(), null, null, fileList, groupName);
        // The package label count is passed only when the order carries one; otherwise the
        // printing dialog keeps its own default.
        if (mSalePickTask.packageLabelCount != null)
            printingDialog.setPackageCount(mSalePickTask.packageLabelCount);
        showDialog(printingDialog);
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            // Each part of the response arrives as a JSON string and is parsed on its own. A
            // missing or JSON-null optional key gives a null list. A missing Order key throws and
            // ends up in the catch below.
            mSalePickTask = gson.fromJson(response.getString("Order"), SalePickTask.class);
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.getString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            List<Warehouse> whs = response.isNull("Whs") ? null : gson.fromJson(response.getString("Whs"), new TypeToken<List<Warehouse>>() {}.getType());
            List<StockProduct> productStocks = response.isNull("StockInWhps") ? null : gson.fromJson(response.getString("StockInWhps"), new TypeToken<List<StockProduct>>() {}.getType());
            List<StockLot> lotStocks = response.isNull("LotStockInWhps") ? null : gson.fromJson(response.getString("LotStockInWhps"), new TypeToken<List<StockLot>>() {}.getType());
            mStorageCons = response.isNull("StrgCons") ? null : gson.fromJson(response.getString("StrgCons"), new TypeToken<List<StorageCon>>() {}.getType());
            mItemStatuses = response.isNull("InfoStatuses") ? null : gson.fromJson(response.getString("InfoStatuses"), new TypeToken<List<Status>>() {}.getType());

            // Every product and lot stock row receives the full warehouse and place lists sent in
            // the same response.
            if (productStocks != null) {
                for (StockProduct stock : productStocks) {
                    stock.setWarehouse(whs);
                    stock.setWarehousePlace(whps);
                }
            }
            if (lotStocks != null) {
                for (StockLot stock : lotStocks) {
                    stock.setWarehouse(whs);
                    stock.setWarehousePlace(whps);
                }
            }

            // The process id is read before the item loop because collect-and-issue orders apply
            // it to each item.
            mProcessId = mSalePickTask.getCurrentProcessId();
            if (mSalePickTask.getItems() != null) {
                for (SalePickItem item : mSalePickTask.getItems()) {
                    // Each item is told its order id, its statuses, the storage conditions and
                    // both stock lists for returns, and the lot validity colour is set from the
                    // order's date.
                    item.documentId = mSalePickTask.getId();
                    item.setItemStatus(mItemStatuses);
                    item.setProductStocks(null);
                    item.setLotValidityColor(mSalePickTask.getDate());
                    item.setStorageCons(mStorageCons);
                    item.setReturnStocks(productStocks, lotStocks);
                    // Process progress is applied per item only for collect-and-issue orders.
                    if (mSalePickTask.isCollectAndIssue())
                        item.setWhlProcessProgress(mProcessId);
                }
            }
            // The tabs are built only after every item is prepared, because the tab filters read
            // the item quantities set above.
            checkInfoFragmentStatus(mSalePickTask);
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
        // All four lists are emptied first, so repeated loads do not duplicate rows.
        mCollectItems.clear();
        mReturnItems.clear();
        mMineItems.clear();
        mDoneItems.clear();
        if (mSalePickTask.getItems() != null) {
            for (SalePickItem item : mSalePickTask.getItems()) {
                // Items with negative sort numbers are not shown to collect.
                if (item.getTodoQuantity() > item.getToleranceRange() && item.getSortNo() >= 0)
                    mCollectItems.add(item);
                if (item.getReturnQuantity() > item.getToleranceRange())
                    mReturnItems.add(item);
                if (item.getMineQuantity() > 0)
                    mMineItems.add(item);
                // An item counts as done once any quantity is done or it is flagged completed,
                // even if it is still listed for collecting.
                if (item.getQuantityDone() > 0 || item.isCompleted())
                    mDoneItems.add(item);
            }
        }
        // Collect and mine are sorted by the items' natural order; return and done keep the order
        // from the response.
        Collections.sort(mCollectItems);
        Collections.sort(mMineItems);

        // These titles are the same strings that getTabDialogType and onReceiveBarcode match
        // against, so renaming one changes both the tab and its mode.
        addListFragment(getString(R.string.title_tq_collect), getString(R.string.hint_scan_item), mCollectItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_return), getString(R.string.hint_return), mReturnItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_mine), getString(R.string.hint_scan_item), mMineItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_done), null, mDoneItems, R.layout.simple_header_item);

        // Tasks handed over to the customer at the warehouse are signed for on their own tab.
        if (mSalePickTask.showInSalePick()) {
            // The transfer tab is added only the first time the order needs it; after that it only
            // gets refreshed data.
            if (mTransferFragment == null) {
                mTransferFragment = SalePickTransferFragment.newInstance();
                addFragment(getString(R.string.title_transfer), mTransferFragment);
            }
            mTransferFragment.setSalePickTaskInfo(mSalePickTask);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Unload all does nothing until the task is both started and loaded.
        menu.add(R.string.title_unload_all).setOnMenuItemClickListener(item -> {
            if (mIsTaskStarted && mSalePickTask != null)
                showFullProgressOutDialog();
            return true;
        });
        menu.add(R.string.title_additional_items).setOnMenuItemClickListener(item -> {
            if (mSalePickTask == null)
                return true;
            // With no additional items, the user gets a message instead of an empty dialog.
            if (mSalePickTask.getAdditionalItems() == null || mSalePickTask.getAdditionalItems().isEmpty())
                NotificationUtils.showMessage(this, getString(R.string.msg_no_additional_items), null, null);
            else
                showDialog(new AdditionalItemDialog(this, mSalePickTask.getId(), mSalePickTask.getAdditionalItems()));
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        SalePickItem item = (SalePickItem) data;
        // The mode is fixed per tab when the row is bound; the done tab gives null, which leaves
        // its rows read-only.
        DialogType dialogType = getTabDialogType(tag);
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted && dialogType != null) {
                // A tap closes any selection list and forgets the last scan and its GS1 data, so
                // the dialog uses the item's own barcode.
                dismissDialog(mSelectionDialog);
                mBarcode = null;
                mGs1Info = null;
                showQuantityDialog(item, dialogType);
            }
        });
        viewHolder.cvItem.setOnLongClickListener(v -> {
            // What is on the user may also be put back to a stock place.
            if (mIsTaskStarted && dialogType == DialogType.PROGRESS_OUT) {
                mBarcode = null;
                showQuantityDialog(item, DialogType.RETURN_PROGRESS_IN);
            } else {
                LongClickHelper.showProductInfo(this, data);
            }
            return true;
        });
    }

    /**
     * Collect tab picks, mine tab places, return tab returns; the done tab only shows.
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
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Open dialogs receive the scan first, the full transfer dialog before the quantity
        // dialog. The order is searched only when neither is visible.
        if (isVisibleDialog(mFullProgressOutDialog)) {
            mFullProgressOutDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (isVisibleDialog(mQuantityDialog)) {
            mQuantityDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (!mIsTaskStarted || mSalePickTask == null)
            return;
        dismissDialog(mSelectionDialog);

        // Scans on the other tabs pick, as on the collect tab.
        String tabTitle = getCurrentFragmentTag();
        DialogType dialogType = getTabDialogType(tabTitle);
        if (dialogType == null) {
            tabTitle = getString(R.string.title_tq_collect);
            dialogType = DialogType.PROGRESS_IN;
        }
        // A scan searches only the list for its mode: collect for picking, mine for placing, and
        // return for everything else.
        List<SalePickItem> tabItems = dialogType == DialogType.PROGRESS_IN ? mCollectItems
                : dialogType == DialogType.PROGRESS_OUT ? mMineItems : mReturnItems;

        // The GS1 info is kept for the quantity dialog. For a valid GS1 scan, mBarcode holds the
        // embedded product code instead of the raw scan.
        mGs1Info = gs1info;
        mBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;
        // Codes with the WHLLOTB$ prefix are matched by lot using the raw scan. All other codes
        // are matched by product barcode within the tab's list.
        List<SalePickItem> items = Utils.startsWith(barcode, "WHLLOTB$")
                ? mSalePickTask.getSalePickTaskItemsByLotBarcode(tabItems, barcode)
                : mSalePickTask.getSalePickItemsByBarcode(tabItems, mBarcode);

        if (items == null || items.isEmpty()) {
            // The place lookup on the mine tab uses the raw scan. The product lookup on the
            // collect tab uses the GS1-extracted code. On the return tab, no match only shows an
            // error.
            if (dialogType == DialogType.PROGRESS_OUT) {
                // On the mine tab any other code is taken as the place to put the items into.
                if (mWhpBarcodeHelper == null)
                    mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
                mWhpBarcodeHelper.getWhpByBarcode(barcode);
            } else if (dialogType == DialogType.PROGRESS_IN) {
                // A product the task does not hold may be inserted as a new position.
                if (mProductBarcodeHelper == null)
                    mProductBarcodeHelper = new ProductBarcodeHelper(this, this);
                mProductBarcodeHelper.getProductByBarcode(mBarcode);
            } else {
                NotificationUtils.notificationError(this, getString(R.string.msg_item_with_barcode_not_found, mBarcode));
            }
        } else if (items.size() > 1 && dialogType == DialogType.PROGRESS_IN && Utils.isBatchQuantityRegisterOn(this)) {
            // Several matches on the collect tab with batch registering on are narrowed to batch
            // items. The batch dialog opens on the first one's stock place with this order's id
            // and process id.
            List<SalePickItem> batchItems = mSalePickTask.getSalePickBatchItems(mBarcode, items);
            BatchQuantityDialog batchDialog = new BatchQuantityDialog(this, mCategoryType, mSalePickTask.getId(), batchItems,
                    batchItems.get(0).getSelectedStockWhp(), mBarcode, TaskFilterHelper.getSalePickTaskEnabledUomType(this));
            batchDialog.setProcessId(mProcessId);
            // With exactly one match, the quantity dialog opens in the tab's mode; with several
            // matches and no batch dialog, the user chooses from a list.
            showDialog(batchDialog);
        } else if (items.size() == 1) {
            showQuantityDialog(items.get(0), dialogType);
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, items, tabTitle, R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // Later placing dialogs and the unload dialog use this place, and the mine tab hint is
        // changed to show its code.
        mDestWhp = whp;
        changeHint(getString(R.string.title_tq_mine), getString(R.string.format_dest_whp_scan_item, whp.getCode()));
    }

    @Override
    public void onProductSelected(Product product) {
        // The product the task does not hold is offered as a new position in this order, under
        // this task's category.
        showDialog(new PositionInsertDialog(this, product, mSalePickTask.getId(), mCategoryType, this));
    }

    private WarehousePlace getDestWhp() {
        // A scanned destination place takes precedence over the order's transfer place, which may
        // itself be null.
        return mDestWhp != null ? mDestWhp : mSalePickTask.getTransferWhp();
    }

    private void showQuantityDialog(SalePickItem item, DialogType dialogType) {
        String whpId = null;
        // Picking draws from the item's selected stock place, while placing goes to the
        // destination place. The return modes pass no place.
        if (dialogType == DialogType.PROGRESS_IN) {
            whpId = item.getSelectedStockWhp() != null ? item.getSelectedStockWhp().getId() : null;
        } else if (dialogType == DialogType.PROGRESS_OUT) {
            WarehousePlace destWhp = getDestWhp();
            whpId = destWhp != null ? destWhp.getId() : null;
        }
        // A scanned code takes precedence over the item's product barcode. With neither, the
        // dialog gets an empty string.
        String barcode = mBarcode != null ? mBarcode : item.getProductBarcode();
        // The quantity dialog posts against this order using its document action. The picking mode
        // gets the primary colour and every other mode gets orange.
        mQuantityDialog = new SalePickItemQuantityDialog(this, item, barcode == null ? "" : barcode, mSalePickTask.getId(),
                whpId, mProcessId, null, dialogType, mSalePickTask.getDocAction(),
                dialogType == DialogType.PROGRESS_IN ? R.color.color_primary : R.color.color_pastel_orange);
        // The scan's GS1 data is passed on for automatic quantity; it is null after a row tap.
        mQuantityDialog.mAutoQuantityGs1 = mGs1Info;
        showDialog(mQuantityDialog);
    }

    private void showFullProgressOutDialog() {
        // The dialog gets both the order's transfer place and any scanned destination, along with
        // the process id, the delivery info values and the storage conditions as its items.
        mFullProgressOutDialog = new FullProgressOutDialog(this, mSalePickTask.getId(), mCategoryType,
                mSalePickTask.getTransferWhp(), mDestWhp, this);
        mFullProgressOutDialog.setProcessId(mProcessId);
        mFullProgressOutDialog.setDeliveryInfoValues(mSalePickTask.getDeliveryInfoValues());
        mFullProgressOutDialog.setItems(mStorageCons);
        showDialog(mFullProgressOutDialog);
    }

    @Override
    public List<Status> getItemStatuses(String statusChangeType) {
        // Returns the statuses of the last load whatever the change type. The result is null
        // before loading or when the response had none.
        return mItemStatuses;
    }
}
