/*
 * Drives a sale collect task by products. The server response is parsed into a SaleCollectTask
 * plus optional side lists (check types, places, warehouses, stocks and statuses), which are
 * attached to every item before three tab lists are built. Items and their sub items are sorted
 * into collect, return and collected lists, and one item can appear in several of them. Each scan
 * goes through KnkBarcodeHelper, and the result arrives in onKnkListReceived, where it is matched
 * by product id against the list of the current tab. The current tab also sets the direction
 * through getTabDialogType. An open transfer-to-check dialog takes every scan first.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.content.Intent;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.SettingsActivity;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.PositionInsertDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.RenbevanActionSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.SplitItemDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.SaleCollectItemQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.transferdialogs.TransferToCheckDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.models.ItemCheckType;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Sale collect task by products: items (and their sub items) are collected from a chosen stock
 * into the task's destination place, returned, split, and sent to quality check.
 */
public class SaleCollectTaskActivity extends BaseTaskActivity implements KnkListListener, StatusGetter, ProductSelectionListener {

    /**
     * Null until the first response is parsed. The menu and scan handlers check it before use.
     */
    private SaleCollectTask<SaleCollectTask.SaleCollectItemProduct> mSaleCollectTask;
    /**
     * Parsed from InfoStatuses and possibly null. It is set on every item and also returned by
     * getItemStatuses.
     */
    private List<Status> mItemStatuses;
    /**
     * The three tab lists are final: they are cleared and refilled on every reload, so
     * addListFragment always receives the same list objects.
     */
    private final List<SaleCollectTask.SaleCollectItemProduct> mCollectItems = new ArrayList<>();
    private final List<SaleCollectTask.SaleCollectItemProduct> mReturnItems = new ArrayList<>();
    private final List<SaleCollectTask.SaleCollectItemProduct> mCollectedItems = new ArrayList<>();

    private SaleCollectItemQuantityDialog mQuantityDialog;
    private SelectionDialog mSelectionDialog;
    private TransferToCheckDialog mTransferToCheckDialog;
    /**
     * Created on first scan. Its last barcode is also read by showQuantityDialog, so clearing it
     * changes what the next dialog receives.
     */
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
            // A TypeToken is used so the generic items deserialize as SaleCollectItemProduct
            // rather than plain maps.
            mSaleCollectTask = gson.fromJson(response.getString("Order"),
                    new TypeToken<SaleCollectTask<SaleCollectTask.SaleCollectItemProduct>>() {}.getType());
            // Each side list is optional: a JSON null or absent key gives a null list, which is
            // passed on to the item setters unchanged.
            List<ItemCheckType> checkTypes = response.isNull("ItemCheckTypes") ? null : gson.fromJson(response.getString("ItemCheckTypes"), new TypeToken<List<ItemCheckType>>() {}.getType());
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.getString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            List<Warehouse> whs = response.isNull("Whs") ? null : gson.fromJson(response.getString("Whs"), new TypeToken<List<Warehouse>>() {}.getType());
            List<StockProduct> stocks = response.isNull("StockInWhps") ? null : gson.fromJson(response.getString("StockInWhps"), new TypeToken<List<StockProduct>>() {}.getType());
            mItemStatuses = response.isNull("InfoStatuses") ? null : gson.fromJson(response.getString("InfoStatuses"), new TypeToken<List<Status>>() {}.getType());

            // Places and warehouses are resolved on the stocks before the stocks are attached to
            // items, so items receive stocks that are already linked.
            if (stocks != null) {
                for (StockProduct stock : stocks) {
                    stock.setWarehousePlace(whps);
                    stock.setWarehouse(whs);
                }
            }
            if (mSaleCollectTask.getItems() != null) {
                for (SaleCollectTask.SaleCollectItemProduct item : mSaleCollectTask.getItems()) {
                    // Check types, stocks and statuses are set on each item, with the sub items
                    // covered by the setters named for them.
                    item.setItemAndSubItemCheckInfoType(checkTypes);
                    item.setItemAndSubItemStocks(stocks);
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

    @SuppressWarnings("unchecked")
    private void setListData() {
        // Clearing first keeps a reload from duplicating rows.
        mCollectItems.clear();
        mReturnItems.clear();
        mCollectedItems.clear();
        if (mSaleCollectTask.getItems() != null) {
            for (SaleCollectTask.SaleCollectItemProduct item : mSaleCollectTask.getItems()) {
                // An item and its sub items follow the same rules. For example, a sub item with 3
                // to do and 2 out appears in both the collect and the collected tab.
                List<SaleCollectTask.SaleCollectItemProduct> all = new ArrayList<>();
                all.add(item);
                if (item.getSubItems() != null)
                    all.addAll(item.getSubItems());
                for (SaleCollectTask.SaleCollectItemProduct i : all) {
                    // A completed item leaves the collect tab even when it still shows quantity to
                    // do.
                    if (i.getQuantityTodo() > 0 && !i.isCompleted())
                        mCollectItems.add(i);
                    if (i.getQuantityReturn() > 0)
                        mReturnItems.add(i);
                    if (i.getQuantityOut() > 0)
                        mCollectedItems.add(i);
                }
            }
        }
        // The tab order sets pager positions. onKnkListReceived treats position 2 as the return
        // tab, so this order must stay in step with it.
        addListFragment(getString(R.string.title_tq_collect), getString(R.string.hint_scan_item), mCollectItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_return), getString(R.string.hint_return), mReturnItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_collected), getString(R.string.hint_return), mCollectedItems, R.layout.simple_header_item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_transfer_to_check).setOnMenuItemClickListener(item -> {
            if (mIsTaskStarted && mSaleCollectTask != null)
                showTransferToCheckDialog();
            return true;
        });
        menu.add(R.string.menu_settings).setOnMenuItemClickListener(item -> {
            // Opens settings limited to the sale collect task key.
            startActivity(new Intent(this, SettingsActivity.class)
                    .putExtra("settings_type_keys", new String[]{"pref_sale_collect_task_settings"}));
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void showTransferToCheckDialog() {
        // Items are grouped by check type; with nothing to send, only a message is shown.
        HashMap<ItemCheckType, List<SaleCollectTask.SaleCollectItem>> typeMap = mSaleCollectTask.getItemCheckTypeMap();
        if (typeMap.isEmpty()) {
            NotificationUtils.showMessage(this, getString(R.string.msg_no_items), null, null);
            return;
        }
        // One check type at a time; the next is offered after this one is sent and reloaded.
        Map.Entry<ItemCheckType, List<SaleCollectTask.SaleCollectItem>> entry = typeMap.entrySet().iterator().next();
        mTransferToCheckDialog = new TransferToCheckDialog(this, entry.getKey(), entry.getValue());
        showDialog(mTransferToCheckDialog);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setQuantityType(tag);
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        SaleCollectTask.SaleCollectItemProduct item = (SaleCollectTask.SaleCollectItemProduct) data;
        // A tap clears the helper's barcode, so the quantity dialog gets no barcode and no knk, as
        // for a hand-picked item.
        viewHolder.cvItem.setOnClickListener(v -> {
            if (mIsTaskStarted) {
                dismissDialog(mSelectionDialog);
                if (mKnkBarcodeHelper != null)
                    mKnkBarcodeHelper.setBarcode(null);
                showQuantityDialog(item, null);
            }
        });
        viewHolder.cvItem.setOnLongClickListener(v -> {
            // A long press offers split, which works only on a started task, and product info,
            // which always works.
            new RenbevanActionSelectionDialog(this, res -> {
                if (res == R.string.title_split_item && mIsTaskStarted) {
                    SplitItemDialog splitItemDialog = new SplitItemDialog(this, mSaleCollectTask.getId(),
                            item.getProductId(), item.getId(), item.getQuantity());
                    splitItemDialog.setOwnerActivity(this);
                    splitItemDialog.show();
                } else if (res == R.string.title_product_info) {
                    LongClickHelper.showProductInfo(this, data);
                }
            }, R.string.title_split_item, R.string.title_product_info);
            return true;
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // The transfer-to-check dialog consumes scans before the task state is checked.
        if (isVisibleDialog(mTransferToCheckDialog)) {
            mTransferToCheckDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (!mIsTaskStarted || mSaleCollectTask == null)
            return;
        dismissDialog(mQuantityDialog);
        dismissDialog(mSelectionDialog);
        if (mKnkBarcodeHelper == null)
            mKnkBarcodeHelper = new KnkBarcodeHelper(this, null, this);
        // The lookup result comes back through onKnkListReceived, because this activity is the
        // listener.
        mKnkBarcodeHelper.getKnksByBarcode(barcode);
    }

    @Override
    public void onKnkListReceived(List<Knk> knks) {
        // The collect list is used in the in direction. In the out direction, pager position 2
        // selects the return list and any other position selects the collected list.
        List<SaleCollectTask.SaleCollectItemProduct> tabItems = getTabDialogType() == DialogType.PROGRESS_IN ? mCollectItems
                : mViewPager.getCurrentItem() == 2 ? mReturnItems : mCollectedItems;
        List<SaleCollectTask.SaleCollectItemProduct> items = new ArrayList<>();
        Knk productKnk = null;
        // Only product entries count. Each one adds its matching items once, and productKnk ends
        // up as the last product entry. For example, two product entries that both match the same
        // item add that item only once.
        if (knks != null) {
            for (Knk knk : knks) {
                if (!knk.isProduct())
                    continue;
                productKnk = knk;
                for (SaleCollectTask.SaleCollectItemProduct item : tabItems)
                    if (item.getProductId().equals(knk.getId()) && !items.contains(item))
                        items.add(item);
            }
        }

        // One match opens the quantity dialog. Several matches open a selection list. No match
        // with a known product in the in direction offers a new position. Anything else is
        // reported as an invalid barcode.
        if (items.size() == 1) {
            showQuantityDialog(items.get(0), productKnk);
        } else if (items.size() > 1) {
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, items, getString(R.string.title_select_item), R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        } else if (productKnk != null && getTabDialogType() == DialogType.PROGRESS_IN) {
            // A product the task does not hold may be inserted as a new position.
            ProductBarcodeHelper.getProductById(this, productKnk.getId(), this);
        } else {
            NotificationUtils.showMessage(this, getString(R.string.msg_invalid_barcode), null, null);
        }
    }

    @Override
    public void onProductSelected(Product product) {
        showDialog(new PositionInsertDialog(this, product, mSaleCollectTask.getId(), mCategoryType, this));
    }

    private void showQuantityDialog(SaleCollectTask.SaleCollectItemProduct item, Knk knk) {
        // The barcode is that of the last scan, or null after a row tap has cleared it or before
        // any scan.
        String barcode = mKnkBarcodeHelper != null ? mKnkBarcodeHelper.getBarcode() : null;
        // The dialog gets the task's destination place id, the direction of the current tab and
        // the pager position.
        mQuantityDialog = new SaleCollectItemQuantityDialog(this, item, barcode, mSaleCollectTask.getId(),
                mSaleCollectTask.getDestWhpId(), getTabDialogType(), knk, mViewPager.getCurrentItem());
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
