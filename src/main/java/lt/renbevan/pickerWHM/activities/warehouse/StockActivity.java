/*
 * Shows one warehouse place, chosen by the warehouse_place_id extra, in three tabs: an info card,
 * stock rows, and the places below it. getStocks loads stocks and places through StockInWhpHelper
 * and splits the shown place from its children. It totals each place's own stock, adds
 * descendants' counts along the tree from WhpTreeHelper, and then fills the card, both lists and
 * the menu. Menu actions reload through onDataChanged, which runs getStocks again instead of
 * patching lists. A scan opens the quantity dialog for a matching stock row, or else is looked up
 * as another place that opens in a new StockActivity.
 */
package lt.renbevan.pickerWHM.activities.warehouse;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTabbedActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.WhpWeightInputDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.other.StockTakingQuantityDialog;
import lt.renbevan.pickerWHM.fragments.SimpleInfoFragment;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.StockInWhpHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpTreeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Stock in a warehouse place and in the places inside it; lot stock is counted here (quick
 * stocktaking), and the place's weight and type are set here.
 */
public class StockActivity extends BaseTabbedActivity implements DataBindListener, DataChangedListener, WhpSelectionListener {

    /**
     * Tag of the child-place adapter. bindAdapterData compares it to tell child rows from stock
     * rows, which are tagged with the stock title instead.
     */
    private static final String TAG_CHILD_WHP = "child_whp";

    /**
     * The place shown; kept across reloads, a change of its own data sets it to null to reload it.
     */
    public WarehousePlace mWarehousePlace;

    /**
     * Read once from the intent, and every request and the split of places go by this id.
     */
    private String mWhpId;
    private List<StockInWhp> mStocks = new ArrayList<>();
    /**
     * Stays null until the first load, and the menu treats null as not stocktaking.
     */
    private Boolean mIsStockTaking;

    private SimpleInfoFragment mInfoFragment;
    private GenericListAdapter<StockInWhp> mStockAdapter;
    private GenericListAdapter<WarehousePlace> mChildWhpAdapter;
    /**
     * Kept so that a new scan can close an open quantity dialog before opening another.
     */
    private StockTakingQuantityDialog mQuantityDialog;
    private SelectionDialog mSelectionDialog;
    private WhpBarcodeHelper mWhpBarcodeHelper;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.title_warehouse_place));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        mWhpId = getIntent().getStringExtra("warehouse_place_id");

        // The info fragment is kept in a field so that each load can replace its card.
        addFragment(getString(R.string.title_info), mInfoFragment = SimpleInfoFragment.newInstance());

        // The adapters start empty and getStocks fills them.
        mStockAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_stock), R.layout.simple_header_item, this);
        SimpleListFragment stockFragment = SimpleListFragment.newInstance();
        stockFragment.setHint(getString(R.string.hint_scan_item));
        stockFragment.setListAdapter(mStockAdapter);
        addFragment(getString(R.string.title_stock), stockFragment);

        mChildWhpAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), TAG_CHILD_WHP, R.layout.simple_header_item, this);
        SimpleListFragment childFragment = SimpleListFragment.newInstance();
        childFragment.setListAdapter(mChildWhpAdapter);
        addFragment(getString(R.string.title_warehouse_places), childFragment);

        getStocks();
    }

    private void getStocks() {
        StockInWhpHelper.getAllData(this, mWhpId, (stocks, whps, isStockTaking) -> {
            mStocks = stocks;
            mIsStockTaking = isStockTaking;
            List<WarehousePlace> children = new ArrayList<>();
            WarehousePlace place = null;
            if (whps != null) {
                for (WarehousePlace whp : whps) {
                    // The place whose id equals mWhpId is the one shown, and every other returned
                    // place counts as a child. getId is called on every entry.
                    if (whp.getId().equals(mWhpId))
                        place = whp;
                    else
                        children.add(whp);
                }
            }
            // When the response has no entry for the id, a bare place is built from the id alone
            // so that counting and the card still work.
            mWarehousePlace = place != null ? place : new WarehousePlace(null, mWhpId, null);
            // Each place counts its own stock, then the places inside it.
            countStock(mWarehousePlace, stocks);
            for (WarehousePlace child : children)
                countStock(child, stocks);
            // Each entry names a place by id and lists the places whose counts are added to it
            // with setCounts. The shown place is matched by its id first, and any other key is
            // looked up among the children.
            for (Map.Entry<String, List<WarehousePlace>> entry : WhpTreeHelper.INSTANCE.getMap(mWarehousePlace, children).entrySet()) {
                WarehousePlace whp = entry.getKey().equals(mWarehousePlace.getId()) ? mWarehousePlace : Utils.getWarehousePlaceById(entry.getKey(), children);
                for (WarehousePlace descendant : entry.getValue())
                    whp.setCounts(descendant);
            }
            // A fresh holder is built on every load, its card replaces the info view, and the
            // fragment is then told to redraw.
            BasicViewHolder holder = BasicViewHolder.getBasicListItemViewHolder(this, null);
            holder.setViewData(this, mWarehousePlace, ViewDataType.ForStockActivity);
            mInfoFragment.setInfoView(holder.cvItem);
            mInfoFragment.onDataChanged();
            mStockAdapter.setItems(stocks);
            mChildWhpAdapter.setItems(children);
            // Rebuilds the menu so that the commit item follows the newly loaded mIsStockTaking.
            invalidateOptionsMenu();
        });
    }

    /**
     * Resets first so that a reload does not add to the last load's totals. Only stock rows whose
     * place id equals this place's id count, not rows of places below it.
     */
    private void countStock(WarehousePlace whp, List<StockInWhp> stocks) {
        whp.resetStockQuantity();
        for (StockInWhp stock : stocks)
            if (whp.getId().equals(stock.getWhpId()))
                whp.addStockQuantity(stock.getQuantity());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_set_weight).setOnMenuItemClickListener(item -> {
            if (mWarehousePlace != null)
                showDialog(new WhpWeightInputDialog(this, mWhpId, mWarehousePlace.whpNettoWeight, mWarehousePlace.whpBruttoWeight));
            return true;
        });
        menu.add(R.string.title_whp_type).setOnMenuItemClickListener(item -> {
            getWhpTypes();
            return true;
        });
        MenuItem commitItem = menu.add(R.string.title_commit_stocktaking).setOnMenuItemClickListener(item -> {
            commitStockTaking();
            return true;
        });
        // Offered only while the place waits for stocktaking.
        commitItem.setVisible(Boolean.TRUE.equals(mIsStockTaking));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Commits the quick stocktaking of this place and reloads on success, which refreshes the
     * lists, the card and the menu.
     */
    private void commitStockTaking() {
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.commitQuickStockTaking(c, mWhpId, l);
            return Unit.INSTANCE;
        }, response -> {
            onDataChanged();
            return Unit.INSTANCE;
        });
    }

    private void getWhpTypes() {
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.getWhpTypesForWhpTypeChange(c, mWhpId, l);
            return Unit.INSTANCE;
        }, response -> {
            // A missing or null WHPTypes gives an empty list, so the dialog opens with no choices
            // instead of failing.
            List<BaseRenbevanObject> types = response.isNull("WHPTypes") ? new ArrayList<>()
                    : new Gson().fromJson(response.optString("WHPTypes"), new TypeToken<List<BaseRenbevanObject>>() {}.getType());
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_whp_type),
                    GenericListAdapter.getListAdapter(this, types, getString(R.string.title_whp_type), R.layout.simple_header_item, new DataBindListener() {
                        @Override
                        public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder vh, T obj) {
                            BaseRenbevanObject type = (BaseRenbevanObject) obj;
                            BasicViewHolder holder = (BasicViewHolder) vh;
                            holder.setSimpleValue(type.getName());
                            // Tapping a type sends it at once, with no confirm step.
                            holder.cvItem.setOnClickListener(v -> setWhpType(type.getId()));
                        }
                    }));
            showDialog(mSelectionDialog);
            return Unit.INSTANCE;
        });
    }

    private void setWhpType(String typeId) {
        // mSelectionDialog is the dialog built by the last getWhpTypes call.
        dismissDialog(mSelectionDialog);
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.setWhpType(c, mWhpId, typeId, l);
            return Unit.INSTANCE;
        }, response -> {
            // Until getStocks finishes, the weight menu action is ignored because the place is
            // null.
            mWarehousePlace = null;
            onDataChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onDataChanged() {
        getStocks();
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        // Child place rows open that place on a new screen, and stock rows open the quantity
        // dialog with no barcode.
        if (TAG_CHILD_WHP.equals(tag)) {
            viewHolder.setViewData(this, data, ViewDataType.ForStockActivity);
            viewHolder.cvItem.setOnClickListener(v -> onWhpSelected((WarehousePlace) data));
        } else {
            viewHolder.setViewData(this, data, ViewDataType.ForList);
            viewHolder.cvItem.setOnClickListener(v -> showQuantityDialog((StockInWhp) data, null));
        }
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Any open quantity dialog is closed first, so each scan starts from the new code.
        dismissDialog(mQuantityDialog);
        // A valid GS1 code is matched by its parsed barcode, and anything else by the raw text.
        // Only the first matching stock row is used.
        String stockBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;
        List<StockInWhp> found = Utils.getStockByBarcode(stockBarcode, mStocks);
        if (found != null && !found.isEmpty()) {
            showQuantityDialog(found.get(0), stockBarcode);
        } else {
            // Any other code is taken as another place to show.
            if (mWhpBarcodeHelper == null)
                mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
            // The place lookup uses the raw barcode, not the parsed GS1 value. The helper is
            // created on the first such scan and reused after that.
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // A selected place opens on a new screen above this one; this screen is not reloaded.
        startActivity(new Intent(this, StockActivity.class).putExtra("warehouse_place_id", whp.getId()));
    }

    private void showQuantityDialog(StockInWhp stock, String barcode) {
        // Rows without a lot id cannot be counted, so an error is shown and no dialog opens.
        if (stock.getWhlLotId() == null) {
            NotificationUtils.notificationError(this, getString(R.string.msg_undef_lot_id));
            return;
        }
        // The stock row's own place id is preferred, since rows may belong to a place below the
        // shown one. Otherwise the shown place's id is used.
        mQuantityDialog = new StockTakingQuantityDialog(this, stock, barcode, stock.getWhpId() != null ? stock.getWhpId() : mWhpId);
        showDialog(mQuantityDialog);
    }
}
