/*
 * Drives a sale collect task by lots. Besides the task, the response carries lot stocks and lot
 * movements, which are linked to places, warehouses and lots before they are attached to items.
 * The collect and return lists come from item quantities, while the collected list is built from
 * movements, with one row per lot and item pair. Each scan is resolved through KnkBarcodeHelper;
 * its lot and product entries are matched against the current tab's items, and the scanned lot id
 * is carried into SaleCollectItemLotQuantityDialog. When several items match, the lot id travels
 * through the selection dialog's tag. While an out-direction quantity dialog is open, scans go to
 * that dialog instead.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.SaleCollectItemLotQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.models.ItemCheckType;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.LotMovement;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask.SaleCollectItemLot;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Sale collect task by lots: items are collected lot by lot; the collected tab shows one row per
 * collected lot and item, built from the lot movements.
 */
public class SaleCollectTaskForLotsActivity extends BaseTaskActivity implements KnkListListener, StatusGetter {

    /**
     * Null until the first response is parsed.
     */
    private SaleCollectTask<SaleCollectItemLot> mSaleCollectTask;
    /**
     * Kept after parsing: movements link to these lots, and the items receive them as stocks.
     */
    private List<StockLot> mLotStocks;
    /**
     * The only source of the collected tab's rows. When it is null, that tab stays empty.
     */
    private List<LotMovement> mLotMovements;
    private List<Status> mItemStatuses;
    /**
     * Final lists, cleared and refilled on each rebuild, so the same objects are always passed to
     * addListFragment.
     */
    private final List<SaleCollectItemLot> mCollectItems = new ArrayList<>();
    private final List<SaleCollectItemLot> mReturnItems = new ArrayList<>();
    private final List<SaleCollectItemLot> mCollectedItems = new ArrayList<>();

    private SaleCollectItemLotQuantityDialog mQuantityDialog;
    private SelectionDialog mSelectionDialog;
    private KnkBarcodeHelper mKnkBarcodeHelper;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.SaleCollectTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return view -> {
            if (mIsTaskStarted)
                createTaskStateChangeDialog(mSaleCollectTask.getId());
            else
                initTask();
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            // A TypeToken is used so the generic items deserialize as SaleCollectItemLot.
            mSaleCollectTask = gson.fromJson(response.getString("Order"), new TypeToken<SaleCollectTask<SaleCollectItemLot>>() {}.getType());
            List<ItemCheckType> checkTypes = response.isNull("ItemCheckTypes") ? null : gson.fromJson(response.getString("ItemCheckTypes"), new TypeToken<List<ItemCheckType>>() {}.getType());
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.getString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            List<Warehouse> whs = response.isNull("Whs") ? null : gson.fromJson(response.getString("Whs"), new TypeToken<List<Warehouse>>() {}.getType());
            // Lot stocks and movements are optional: an absent key or JSON null leaves the field
            // null, and later steps skip it.
            mLotStocks = response.isNull("LotStockInWhps") ? null : gson.fromJson(response.getString("LotStockInWhps"), new TypeToken<List<StockLot>>() {}.getType());
            mLotMovements = response.isNull("LotMovement") ? null : gson.fromJson(response.getString("LotMovement"), new TypeToken<List<LotMovement>>() {}.getType());
            mItemStatuses = response.isNull("InfoStatuses") ? null : gson.fromJson(response.getString("InfoStatuses"), new TypeToken<List<Status>>() {}.getType());

            if (mLotStocks != null) {
                for (StockLot stock : mLotStocks) {
                    stock.setWarehousePlace(whps);
                    stock.setWarehouse(whs);
                }
            }
            // Movements are linked to lots only after the lots have their places, so a collected
            // row's lot already carries that link.
            if (mLotMovements != null)
                for (LotMovement movement : mLotMovements)
                    movement.setWhlLot(mLotStocks);
            if (mSaleCollectTask.getItems() != null) {
                for (SaleCollectItemLot item : mSaleCollectTask.getItems()) {
                    item.setItemAndSubItemCheckInfoType(checkTypes);
                    item.setItemAndSubItemStocks(mLotStocks);
                    item.setItemStatus(mItemStatuses);
                }
            }
            checkInfoFragmentStatus(mSaleCollectTask);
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
        mCollectItems.clear();
        mReturnItems.clear();
        mCollectedItems.clear();
        // Items and sub items are flattened into one list, which both passes below use.
        List<SaleCollectItemLot> allItems = new ArrayList<>();
        if (mSaleCollectTask.getItems() != null) {
            for (SaleCollectItemLot item : mSaleCollectTask.getItems()) {
                allItems.add(item);
                if (item.getSubItems() != null)
                    allItems.addAll(item.getSubItems());
            }
        }
        for (SaleCollectItemLot item : allItems) {
            // These are the same collect and return rules as in the by-products task; completed
            // items are left out of the collect tab.
            if (item.getQuantityTodo() > 0 && !item.isCompleted())
                mCollectItems.add(item);
            if (item.getQuantityReturn() > 0)
                mReturnItems.add(item);
        }

        // One collected row per lot and item, summing the movements of that pair.
        LinkedHashMap<String, SaleCollectItemLot> collectedMap = new LinkedHashMap<>();
        if (mLotMovements != null) {
            for (LotMovement movement : mLotMovements) {
                for (SaleCollectItemLot item : allItems) {
                    if (item.getId().equals(movement.getItemId())) {
                        // The key joins the lot id and item id as strings. For example, two
                        // movements of 2 and 3 for the same lot and item give one row, created
                        // with 2 and then raised by 3 through addSumQuantity.
                        String key = movement.getWhlLotId() + movement.getItemId();
                        SaleCollectItemLot row = collectedMap.get(key);
                        if (row == null) {
                            // Quantity and lot are set on a copy, so the task item that feeds the
                            // collect and return tabs is not changed.
                            row = item.makeCopy();
                            row.setQuantity(movement.getQuantity());
                            row.setWhlProductLot(movement.getWhlLot());
                            collectedMap.put(key, row);
                        } else {
                            row.addSumQuantity(movement.getQuantity());
                        }
                    }
                }
            }
        }
        // The LinkedHashMap keeps rows in the order their first movement appeared.
        mCollectedItems.addAll(collectedMap.values());

        addListFragment(getString(R.string.title_tq_collect), getString(R.string.hint_scan_item), mCollectItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_return), getString(R.string.hint_return), mReturnItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_collected), getString(R.string.hint_return), mCollectedItems, R.layout.simple_header_item);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted) {
                String lotId = null;
                // A tap while the selection dialog is showing comes from that dialog's list, and
                // the lot id stored in its tag is kept. A tap made from a tab instead clears the
                // helper barcode.
                if (isVisibleDialog(mSelectionDialog)) {
                    lotId = (String) mSelectionDialog.getTag();
                    mSelectionDialog.dismiss();
                } else if (mKnkBarcodeHelper != null) {
                    mKnkBarcodeHelper.setBarcode(null);
                }
                showQuantityDialog((SaleCollectItemLot) data, null, lotId);
            }
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Unlike the by-products task, nothing gets the scan before the task is started and
        // loaded.
        if (!mIsTaskStarted || mSaleCollectTask == null)
            return;
        // An open placement dialog takes the scan as its source place or lot.
        if (isVisibleDialog(mQuantityDialog) && mQuantityDialog.getDialogType() == DialogType.PROGRESS_OUT) {
            mQuantityDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        // Any other open dialog is closed, so the scan starts a fresh lookup.
        dismissDialog(mQuantityDialog);
        dismissDialog(mSelectionDialog);
        if (mKnkBarcodeHelper == null)
            mKnkBarcodeHelper = new KnkBarcodeHelper(this, null, this);
        mKnkBarcodeHelper.getKnksByBarcode(barcode);
    }

    @Override
    public void onKnkListReceived(List<Knk> knks) {
        // The collect list is used in the in direction. In the out direction, pager position 2
        // selects the return list and any other position selects the collected list.
        List<SaleCollectItemLot> tabItems = getTabDialogType() == DialogType.PROGRESS_IN ? mCollectItems
                : mViewPager.getCurrentItem() == 2 ? mReturnItems : mCollectedItems;
        List<SaleCollectItemLot> items = new ArrayList<>();
        Knk productKnk = null;
        String lotId = null;
        if (knks != null) {
            // For both lot entries and product entries, the last matching entry wins.
            for (Knk knk : knks) {
                if (knk.getKnk().equals(KnkTypes.WhlLot.name()))
                    lotId = knk.getId();
                if (knk.isProduct())
                    productKnk = knk;
            }
            for (SaleCollectItemLot item : tabItems) {
                // An item matches on product or on lot. For example, a scan that yields only a lot
                // matches the collected rows holding that lot, and an item without a lot can match
                // by product only.
                boolean sameProduct = productKnk != null && item.getProductId().equals(productKnk.getId());
                boolean sameLot = lotId != null && item.getWhlProductLot() != null && lotId.equals(item.getWhlProductLot().getId());
                if (sameProduct || sameLot)
                    items.add(item);
            }
        }

        // Unlike the by-products task, there is no offer to insert a new position; an unmatched
        // scan is reported as invalid.
        if (items.isEmpty()) {
            NotificationUtils.showMessage(this, getString(R.string.msg_invalid_barcode), null, null);
        } else if (items.size() == 1) {
            showQuantityDialog(items.get(0), productKnk, lotId);
        } else {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, items, getString(R.string.title_select_item), R.layout.simple_header_item, this));
            // The scanned lot stays with the dialog so an item picked from it still gets the lot.
            mSelectionDialog.setTag(lotId);
            showDialog(mSelectionDialog);
        }
    }

    private void showQuantityDialog(SaleCollectItemLot item, Knk knk, String lotId) {
        // The barcode is null before any scan and after a tab tap has cleared it.
        String barcode = mKnkBarcodeHelper != null ? mKnkBarcodeHelper.getBarcode() : null;
        // The dialog gets the item's lot stocks and the scanned lot id, which is null for plain
        // taps and for scans without a lot entry.
        mQuantityDialog = new SaleCollectItemLotQuantityDialog(this, item, barcode, mSaleCollectTask.getId(),
                mSaleCollectTask.getDestWhpId(), getTabDialogType(), knk, item.getItemStocks(), lotId, mViewPager.getCurrentItem());
        showDialog(mQuantityDialog);
    }

    @Override
    public List<Status> getItemStatuses(String statusChangeType) {
        // The change type is ignored, so every caller gets the same list, which may be null.
        return mItemStatuses;
    }

    /**
     * The return and collected tabs take quantities out; the collect tab (and the info tab) take
     * them in.
     */
    private DialogType getTabDialogType() {
        // The choice rests on tag strings, so the tags must stay equal to the titles passed to
        // addListFragment.
        String tag = getCurrentFragmentTag();
        return getString(R.string.title_tq_return).equals(tag) || getString(R.string.title_tq_collected).equals(tag)
                ? DialogType.PROGRESS_OUT : DialogType.PROGRESS_IN;
    }
}
