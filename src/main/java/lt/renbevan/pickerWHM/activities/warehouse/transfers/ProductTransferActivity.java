/*
 * Runs a two-tab transfer screen. On the take tab a scan first fixes the source place, and later
 * scans are matched against that place's loaded stock. On the placement tab a scan first fixes the
 * destination place, and later scans are matched against the user's held document items. One match
 * opens the quantity dialog, several open a selection dialog, and no match is looked up as a
 * place, which comes back through onWhpSelected. Dialog changes return through onDataChanged,
 * which reloads the document and the source stock. mTaskId is shared state: it starts from the
 * intent, may be filled by the take-all response, and gates the unload-all and finish entries.
 */
package lt.renbevan.pickerWHM.activities.warehouse.transfers;

import android.os.Bundle;
import android.view.Menu;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTabbedActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.FullProgressOutDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.other.ProductTransferQuantityDialog;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer.ProductTransferItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.StockInWhpHelper;
import lt.renbevan.pickerWHM.utils.helpers.WSHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Product transfer: stock is taken from a scanned source place onto the user (take tab) and put
 * into scanned destination places (place tab). The transfer document is made by the first take
 * unless it was made beforehand, and it is committed from here.
 */
public class ProductTransferActivity extends BaseTabbedActivity implements DataBindListener, DataChangedListener, WhpSelectionListener {

    /**
     * The transfer document; set by the first take when the screen starts without one.
     */
    public String mTaskId;

    /**
     * Last loaded document; it stays null until getTransferInfo's response arrives, and while it
     * is null placement-tab scans match nothing and are tried as places.
     */
    private ProductTransfer mProductTransfer;
    /**
     * Set only by onWhpSelected while the take tab is current; take-all and stock loading need it.
     */
    private WarehousePlace mSourceWhp;
    /**
     * Without it showQuantityDialog refuses every PROGRESS_OUT dialog, so nothing can be put away
     * before a destination is scanned.
     */
    private WarehousePlace mDestWhp;
    /**
     * Take-tab scans are matched only against this list, which starts empty and is replaced on
     * each stock load.
     */
    private List<StockInWhp> mSourceStocks = new ArrayList<>();
    /**
     * Code of the scan behind the current quantity dialog; it and mGs1Info are cleared on row taps
     * so a tapped row opens the dialog with no scanned code.
     */
    private String mBarcode;
    private Gs1BarcodeInfo mGs1Info;

    private SimpleListFragment mTakeFragment, mPlaceFragment;
    private GenericListAdapter<StockInWhp> mTakeAdapter;
    private GenericListAdapter<ProductTransferItem> mPlaceAdapter;
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private ProductTransferQuantityDialog mQuantityDialog;
    private FullProgressOutDialog mFullProgressOutDialog;
    private SelectionDialog mSelectionDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.cat_product_transfer));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        // Null when the screen opens without a document; the first take then creates one.
        mTaskId = getIntent().getStringExtra("task_id");

        // Both adapters bind through this activity, and the adapter tag is how bindAdapterData
        // tells take rows from placement rows.
        mTakeAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_take), R.layout.simple_header_item, this);
        mTakeFragment = SimpleListFragment.newInstance();
        mTakeFragment.setHint(getString(R.string.hint_scan_whp_barcode));
        mTakeFragment.setListAdapter(mTakeAdapter);
        addFragment(getString(R.string.title_take), mTakeFragment);

        mPlaceAdapter = GenericListAdapter.getListAdapter(this, new ArrayList<>(), getString(R.string.title_tq_mine), R.layout.simple_header_item, this);
        mPlaceFragment = SimpleListFragment.newInstance();
        mPlaceFragment.setHint(getString(R.string.hint_scan_whp_barcode));
        mPlaceFragment.setListAdapter(mPlaceAdapter);
        addFragment(getString(R.string.title_placement), mPlaceFragment);

        // Does nothing yet when no document id was passed in.
        getTransferInfo();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_take_all).setOnMenuItemClickListener(item -> {
            // Take-all works on a whole source place, so without one only an error is shown.
            if (mSourceWhp == null)
                NotificationUtils.notificationError(this, getString(R.string.msg_undef_source_whp));
            else
                takeAll();
            return true;
        });
        menu.add(R.string.title_unload_all).setOnMenuItemClickListener(item -> {
            // Unload-all and finish are silently ignored until a document id exists.
            if (mTaskId != null) {
                // The dialog gets the current destination, which may still be null, plus the
                // document's storage contents once they are loaded.
                mFullProgressOutDialog = new FullProgressOutDialog(this, mTaskId, CategoryTypes.ProductTransfer, null, mDestWhp, this);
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
        // No document exists before the first take, so there is nothing to load.
        if (mTaskId == null)
            return;
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            WSRequest.getProductTransferInfo(c, mTaskId, l);
            return Unit.INSTANCE;
        }, response -> {
            Gson gson = new Gson();
            mProductTransfer = gson.fromJson(response.optString("Order"), ProductTransfer.class);
            // The "Whps" list may be null; each item receives it to settle its default place,
            // before the items are shown.
            List<WarehousePlace> whps = response.isNull("Whps") ? null : gson.fromJson(response.optString("Whps"), new TypeToken<List<WarehousePlace>>() {}.getType());
            if (mProductTransfer.getItems() != null)
                for (ProductTransferItem item : mProductTransfer.getItems())
                    item.setDefaultWarehousePlace(whps);
            List<ProductTransferItem> myItems = mProductTransfer.getMyItems();
            // Only the user's own items are listed, and an absent list is replaced by an empty one
            // so the adapter never gets null.
            mPlaceAdapter.setItems(myItems != null ? myItems : new ArrayList<>());
            return Unit.INSTANCE;
        });
    }

    private void getSourceStocks() {
        // Callers ensure mSourceWhp is set; the result feeds both the take list and scan matching.
        StockInWhpHelper.getStocksInWhp(this, mSourceWhp.getId(), stocks -> {
            mSourceStocks = stocks;
            mTakeAdapter.setItems(stocks);
        });
    }

    private void takeAll() {
        WSHelper.INSTANCE.makeCall(this, (c, l) -> {
            // Takes everything in the source place with one server call.
            WSRequest.registerProductTransferFullProgressIn(c, mSourceWhp.getId(), l);
            return Unit.INSTANCE;
        }, response -> {
            // Only a first take adopts the returned document id; an existing mTaskId is never
            // replaced.
            if (mTaskId == null && !response.isNull("DocumentId"))
                mTaskId = response.optString("DocumentId");
            // Reloads the document and the source stock so both tabs show the take.
            onDataChanged();
            return Unit.INSTANCE;
        });
    }

    /**
     * Commits the transfer document; no state change dialog handles transfers.
     */
    private void commitTransfer() {
        // The commit call runs only from the confirmation listener, and a successful response
        // closes the screen.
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
        // Always reloads the document; the source stock is reloaded only once a source place is
        // known.
        getTransferInfo();
        if (mSourceWhp != null)
            getSourceStocks();
    }

    private boolean isTakeTab() {
        return getString(R.string.title_take).equals(getCurrentFragmentTag());
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        viewHolder.setViewData(this, data, ViewDataType.ForList);
        // Take-list rows open PROGRESS_IN; any other tag, such as placement rows, opens
        // PROGRESS_OUT. Selection-dialog rows use the tab's tag and follow the same rule.
        boolean take = getString(R.string.title_take).equals(tag);
        viewHolder.cvItem.setOnClickListener(v -> {
            // The tap may come from a selection-dialog row, so that dialog is closed first.
            dismissDialog(mSelectionDialog);
            mBarcode = null;
            mGs1Info = null;
            showQuantityDialog(data, take ? DialogType.PROGRESS_IN : DialogType.PROGRESS_OUT);
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Open dialogs get scans first, unload-all before the quantity dialog; only otherwise does
        // a scan act on the screen.
        if (isVisibleDialog(mFullProgressOutDialog)) {
            mFullProgressOutDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        if (isVisibleDialog(mQuantityDialog)) {
            mQuantityDialog.onReceiveBarcode(barcode, gs1info);
            return;
        }
        dismissDialog(mSelectionDialog);
        mGs1Info = gs1info;
        // A valid GS1 code is matched by its extracted barcode, any other scan by its raw text.
        mBarcode = gs1info != null && gs1info.isValidGs1Barcode() ? gs1info.getBarcode() : barcode;

        // Holds stock rows or document items, typed as Object so both reach the same dialogs.
        List<Object> found = new ArrayList<>();
        if (isTakeTab()) {
            // Before a source place is chosen the stock list is empty, so every take-tab scan is
            // looked up as a place.
            List<StockInWhp> stocks = Utils.getStockByBarcode(mBarcode, mSourceStocks);
            if (stocks != null)
                found.addAll(stocks);
        } else if (mProductTransfer != null && mProductTransfer.getMyItems() != null) {
            for (ProductTransferItem item : mProductTransfer.getMyItems())
                if (item.containsBarcodeOrAltBarcode(mBarcode))
                    found.add(item);
        }

        DialogType dialogType = isTakeTab() ? DialogType.PROGRESS_IN : DialogType.PROGRESS_OUT;
        // Example: on the placement tab, a code no held item carries falls through to the place
        // lookup.
        if (found.isEmpty()) {
            // Any other code is taken as the place to take from or to put into.
            if (mWhpBarcodeHelper == null)
                mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
            // The helper's portable-place lookup is on for the placement tab and off for the take
            // tab.
            mWhpBarcodeHelper.setIsPortableWhpLookup(!isTakeTab());
            // The raw scan is looked up, not the GS1-extracted code, and the result arrives in
            // onWhpSelected.
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        } else if (found.size() == 1) {
            // A single match skips selection; the direction follows the current tab.
            showQuantityDialog(found.get(0), dialogType);
        } else {
            // With several matches the list is tagged with the current tab, so a tapped row opens
            // the same direction.
            mSelectionDialog = new SelectionDialog<>(this, getString(R.string.title_select_item),
                    GenericListAdapter.getListAdapter(this, found, getCurrentFragmentTag(), R.layout.simple_header_item, this));
            showDialog(mSelectionDialog);
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // The tab that is current when the place arrives decides whether it becomes the source or
        // the destination.
        if (isTakeTab()) {
            mSourceWhp = whp;
            mTakeFragment.changeHint(getString(R.string.format_source_whp_scan_item, whp.getCode()));
            // A new source place replaces the stock list and the matching set.
            getSourceStocks();
        } else {
            mDestWhp = whp;
            // Choosing a destination only updates the hint; nothing is reloaded.
            mPlaceFragment.changeHint(getString(R.string.format_dest_whp_scan_item, whp.getCode()));
        }
    }

    private void showQuantityDialog(Object item, DialogType dialogType) {
        // Only putting away needs a place checked here; a take passes mSourceWhp as it stands.
        if (dialogType == DialogType.PROGRESS_OUT && mDestWhp == null) {
            NotificationUtils.notificationError(this, getString(R.string.msg_undef_dest_whp));
            return;
        }
        // The dialog gets the place for its direction and the current document id, which is still
        // null before the first take.
        mQuantityDialog = new ProductTransferQuantityDialog(this, item, mBarcode, mGs1Info, dialogType,
                dialogType == DialogType.PROGRESS_IN ? mSourceWhp : mDestWhp, mTaskId);
        showDialog(mQuantityDialog);
    }
}
