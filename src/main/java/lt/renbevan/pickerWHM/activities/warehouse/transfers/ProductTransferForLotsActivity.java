/*
 * Runs the same two-tab transfer, but by lots. On the take tab every scan is resolved into a typed
 * code. A place scan loads that place's stock into the list, while a lot or product scan loads lot
 * stocks, and each path ends in the take dialog with the lot stocks to take from. On the placement
 * tab a scan or row tap matches a held item, fetches its place options, and only then opens the
 * placement dialog. One dialog field serves both directions, and only the placement dialog
 * consumes scans. Dialog changes come back through onDataChanged, which reloads the document and
 * the source-place stock.
 */
package lt.renbevan.pickerWHM.activities.warehouse.transfers;

import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTabbedActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.other.ProductTransferForLotsQuantityDialog;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer.ProductTransferItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductWhpsHelper;
import lt.renbevan.pickerWHM.utils.helpers.StockInWhpHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Product transfer by lots: a lot is taken by scanning a place (then picking its stock), a
 * product or a lot barcode; held lots are put into places chosen in the placement dialog, where
 * a lot may also be split into a new one. Committed from here.
 */
public class ProductTransferForLotsActivity extends BaseTabbedActivity implements DataBindListener, DataChangedListener {

    /**
     * What a take was found by; the quantity dialog keeps it with the stock.
     */
    public enum ScanType {
        /**
         * Take picked from the scanned place's stock list.
         */
        Whp,
        /**
         * Take found by a product code, offered the product's lot stocks.
         */
        Product,
        /**
         * Take found by a lot barcode.
         */
        WhlLot
    }

    /**
     * The transfer document; set by the first take when the screen starts without one.
     */
    public String mTaskId;

    /**
     * Null until the first load; while it is null placement scans and row matching do nothing.
     */
    private ProductTransfer mProductTransfer;
    /**
     * Set only by a place scan, yet passed to every take dialog, so product and lot takes carry
     * the last scanned place or null.
     */
    private WarehousePlace mSourceWhp;
    /**
     * Scan behind the current dialog; row taps clear it, and the lot and product paths use it as
     * the stock's code.
     */
    private String mBarcode;

    /**
     * Only the take fragment is kept, because only its hint changes.
     */
    private SimpleListFragment mTakeFragment;
    private GenericListAdapter<StockInWhp> mTakeAdapter;
    private GenericListAdapter<ProductTransferItem> mPlaceAdapter;
    private ProductTransferForLotsQuantityDialog mQuantityDialog;
    private FullProgressOutDialog mFullProgressOutDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.cat_product_transfer));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        // Null means the first take creates the document.
        mTaskId = getIntent().getStringExtra("task_id");

        mTakeAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_take), R.layout.simple_header_item, this);
        mTakeFragment = SimpleListFragment.newInstance();
        mTakeFragment.setHint(getString(R.string.hint_scan_whp_product_lot));
        mTakeFragment.setListAdapter(mTakeAdapter);
        addFragment(getString(R.string.title_take), mTakeFragment);

        mPlaceAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_tq_mine), R.layout.simple_header_item, this);
        // Its hint never changes, so no field keeps it.
        SimpleListFragment placeFragment = SimpleListFragment.newInstance();
        placeFragment.setHint(getString(R.string.hint_scan_item));
        placeFragment.setListAdapter(mPlaceAdapter);
        addFragment(getString(R.string.title_placement), placeFragment);

        getTransferInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_unload_all).setOnMenuItemClickListener(item -> {
            if (mTaskId != null) {
                // Unlike the single-product screen, no destination place is passed.
                mFullProgressOutDialog = new FullProgressOutDialog(this, mTaskId, CategoryTypes.ProductTransfer, null, null, this);
                if (mProductTransfer != null)
                    mFullProgressOutDialog.setItems(mProductTransfer.getStorageCons());
                showDialog(mFullProgressOutDialog);
            }
            return true;
        });
        menu.add(R.string.btn_finish).setOnMenuItemClickListener(item -> {
            if (mTaskId != null)
                commitTransfer();
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void getTransferInfo() {
        // There is nothing to load before a document id exists.
        if (mTaskId == null)
            return;
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.getProductTransferInfo(c, mTaskId, l);
            return Unit.INSTANCE;
        }, response -> {
            Gson gson = new Gson();
            mProductTransfer = gson.fromJson(response.optString("Order"), ProductTransfer.class);
            // Each item gets the optional "Whps" list to settle its default place before the list
            // is shown.
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.optString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            if (mProductTransfer.getItems() != null)
                for (ProductTransferItem item : mProductTransfer.getItems())
                    item.setDefaultWarehousePlace(whps);
            List<ProductTransferItem> myItems = mProductTransfer.getMyItems();
            // An absent list of held items becomes empty, never null, for the adapter.
            mPlaceAdapter.setItems(myItems != null ? myItems : new ArrayList<>());
            return Unit.INSTANCE;
        });
    }

    private void commitTransfer() {
        NotificationUtils.showMessage(this, getString(R.string.msg_commit_transfer), (d, w) ->
                WSHelper.INSTANCE.makeCall(this, (c, l) -> {
                    WSRequest.commitProductTransfer(c, mTaskId, l);
                    return Unit.INSTANCE;
                }, response -> {
                    finish();
                    return Unit.INSTANCE;
                }), null);
    }

    @Override
    public void onDataChanged() {
        getTransferInfo();
        // The place stock is reloaded only after a place has been scanned.
        if (mSourceWhp != null)
            getWhpStocks();
    }

    private void getWhpStocks() {
        // Uses the lot-aware stock call and feeds only the take list; scans are not matched
        // against it.
        StockInWhpHelper.getStockInWhpForLots(this, mSourceWhp.getId(), stocks -> mTakeAdapter.setItems(stocks));
    }

    private boolean isTakeTab() {
        return getString(R.string.title_take).equals(getCurrentFragmentTag());
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        viewHolder.cvItem.setOnClickListener(v -> {
            // A row tap has no scan behind it.
            mBarcode = null;
            if (data instanceof StockInWhp) {
                StockInWhp stock = (StockInWhp) data;
                // The tapped row becomes a single lot stock at the source place, with the row's
                // lot, quantity and unit.
                StockLot whpStock = new StockLot(stock.getWhlProductLot(), stock.getQuantity(), stock.getUom(), mSourceWhp, 0);
                showTakeDialog(stock, Collections.singletonList(whpStock), ScanType.Whp);
            } else {
                // Any row that is not stock is a held document item.
                showPlaceDialog((ProductTransferItem) data);
            }
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        if (isVisibleDialog(mFullProgressOutDialog)) {
            mFullProgressOutDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        // The placement dialog takes scans as the place to put into.
        if (isVisibleDialog(mQuantityDialog) && mQuantityDialog.mDialogType == DialogType.PROGRESS_OUT) {
            mQuantityDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        // Scans that arrive while the take dialog is open reach this point and, on the take tab,
        // replace that dialog through showTakeDialog.
        mBarcode = barcode;
        if (isTakeTab()) {
            // The scan is resolved to typed codes asynchronously, and only the first result is
            // used.
            new KnkBarcodeHelper(this, null, this::onTakeKnksReceived).getKnksByBarcode(barcode);
        } else if (mProductTransfer != null && mProductTransfer.getMyItems() != null) {
            for (ProductTransferItem item : mProductTransfer.getMyItems()) {
                // Items are matched by the raw scan, with no GS1 extraction, and the first match
                // wins.
                if (item.containsBarcodeOrAltBarcode(barcode)) {
                    showPlaceDialog(item);
                    return;
                }
            }
            NotificationUtils.notificationError(this, getString(R.string.msg_item_with_barcode_not_found, barcode));
        }
    }

    private void onTakeKnksReceived(List<Knk> knks) {
        // An empty or null lookup result means the code is unknown.
        if (knks == null || knks.isEmpty()) {
            NotificationUtils.showMessage(this, getString(R.string.msg_invalid_barcode), null, null);
            return;
        }
        Knk knk = knks.get(0);
        // The code type is compared with the enum constant's name.
        if (knk.getKnk().equals(KnkTypes.Whp.name())) {
            // A place scan only sets the source and reloads its stock; nothing is taken yet.
            mSourceWhp = new WarehousePlace(knk.getCode(), knk.getId(), knk.getName());
            mTakeFragment.changeHint(getString(R.string.format_source_whp_scan_item, knk.getCode()));
            getWhpStocks();
        } else if (knk.getKnk().equals(KnkTypes.WhlLot.name())) {
            // For a lot barcode the helper returns the product, the lot and the lot's stocks; the
            // stock row is built around the scanned code.
            new ProductBarcodeHelper(this).getProductForLot(mBarcode, (product, lot, lotStocks) -> {
                StockInWhp stock = new StockInWhp(mBarcode, product.getId(), product.getName());
                stock.setProduct(product);
                stock.setWhlProductLot(lot);
                showTakeDialog(stock, lotStocks, ScanType.WhlLot);
            });
        } else if (knk.isProduct()) {
            // For a product code the lot stocks are fetched with null document and lot, the two
            // filters showPlaceDialog fills in.
            StockInWhp stock = new StockInWhp(mBarcode, knk.getId(), knk.getName());
            ProductWhpsHelper.getProductStockForLots(this, knk.getId(), null, null, lotStocks ->
                    showTakeDialog(stock, lotStocks, ScanType.Product));
        } else {
            // Any other code type is rejected.
            NotificationUtils.notificationError(this, getString(R.string.msg_knk_not_implemented));
        }
    }

    private void showTakeDialog(StockInWhp stock, List<StockLot> stocks, ScanType scanType) {
        // Opening a take replaces any open dialog, including a placement dialog.
        dismissDialog(mQuantityDialog);
        // This take form of the constructor gets the lot stocks, how the take was found, and the
        // source place.
        mQuantityDialog = new ProductTransferForLotsQuantityDialog(this, stock, mBarcode, stocks, scanType, mSourceWhp);
        showDialog(mQuantityDialog);
    }

    /**
     * The places offered for a held lot come from the document and lot context.
     */
    private void showPlaceDialog(ProductTransferItem item) {
        // The dialog opens only after the options arrive, and any open dialog is closed just
        // before it.
        ProductWhpsHelper.getProductStockForLots(this, item.getProductId(), mTaskId, item.getWhlLotId(), stocks -> {
            dismissDialog(mQuantityDialog);
            // mBarcode is null after a row tap and holds the scanned code after a scan.
            mQuantityDialog = new ProductTransferForLotsQuantityDialog(this, mTaskId, item, mBarcode, stocks);
            showDialog(mQuantityDialog);
        });
    }
}
