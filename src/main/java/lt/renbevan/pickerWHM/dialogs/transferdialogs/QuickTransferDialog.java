/*
 * Runs a quick move of one stock item from a source place to a destination place, driven by
 * barcode scans. Scans fill three slots in a fixed order: first the source place, then the stock,
 * which is matched against the source's stock list, then the destination place. Picking the stock
 * loads its product. The product gives a unit helper that converts between the chosen unit and the
 * base unit. Confirm and the quantity panel show only when all three slots and the helper are set.
 * Confirm then checks the lot, the quantity and the storage condition before sending a product or
 * lot rearrange request.
 */
package lt.renbevan.pickerWHM.dialogs.transferdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.constants.UomTypeConstants;
import lt.renbevan.pickerWHM.dialogs.LotInfoChangeDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.UomDataHelper;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Multifunctional dialog for quick item transfer
 *
 */
public class QuickTransferDialog extends BaseTransferDialog implements ProductSelectionListener, BaseTransferDialog.StockSelectionListener,
        Toolbar.OnMenuItemClickListener, KnkListListener, UomDataHelper.IRenbevanUomChangeListener, LotInfoChangeDialog.LotInfoSetListener {
    /**
     * Toolbar menu item ids; this dialog adds and removes these items as the selected stock
     * changes.
     */
    private static final int ACTION_LOT_INFO_CHANGE = 17;
    private static final int ACTION_STICKER_PRINTING = 19;

    public static final int ACTION_RELOCATE_ALL = 16;

    private LinearLayout mQuantityInputContainer;

    private KnkBarcodeHelper mKnkBarcodeHelper;
    private ProductBarcodeHelper mProductBarcodeHelper;
    private UomDataHelper mUomDataHelper;

    //Input controls
    private TextView mTxtAvailableQuantity;
    private EditText mEtQuantity;
    private Button mBtnChangeUom;

    private String mBarcode;

    /**
     * Null until a stock is chosen; its nullness decides how onReceiveBarcode routes the next
     * scan.
     */
    private StockInWhp mStockInWhp;

    /**
     * XML parameters from the lot info dialog, kept until confirm and sent only with lot
     * transfers.
     */
    private String mAdditionalLotParams;

    public QuickTransferDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lookups started with getKnksByBarcode report back to onKnkListReceived through this
        // dialog as listener.
        mKnkBarcodeHelper = new KnkBarcodeHelper(getContext(), null, this);
        // The base class's stock selection dialog reports the picked stock to onStockSelected
        // here.
        setStockSelectionListener(this);

        addMenuItems();

        mQuantityInputContainer = findViewById(R.id.ll_qty_input_container);

        mTxtAvailableQuantity = mQuantityInputContainer.findViewById(R.id.txt_quantity_available);
        mEtQuantity = mQuantityInputContainer.findViewById(R.id.et_quantity);
        ((TextView) findViewById(R.id.txt_quantity_available_label)).setText(getContext().getString(R.string.title_available));

        mBtnChangeUom = mQuantityInputContainer.findViewById(R.id.btn_change_uom);
        mBtnChangeUom.setVisibility(View.VISIBLE);

        mBtnChangeUom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUomDataHelper is created only once a product is selected, so this button needs
                // the quantity panel shown first. That panel appears only after source, stock and
                // destination are all set and the product has loaded.
                mUomDataHelper.changeUom();
            }
        });

        Button btnFillQuantity = mQuantityInputContainer.findViewById(R.id.btn_fill_quantity);
        btnFillQuantity.setVisibility(View.VISIBLE);

        btnFillQuantity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the displayed available amount, which is already in the selected unit and
                // rounded for display.
                mEtQuantity.setText(mTxtAvailableQuantity.getText().toString());
            }
        });

        // INVISIBLE rather than GONE keeps the button's layout space while hidden;
        // updateTransferData shows it later.
        mBtnConfirm = findViewById(R.id.btn_confirm);
        mBtnConfirm.setVisibility(View.INVISIBLE);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double quantity = Utils.parseDouble(mEtQuantity.getText().toString());
                // Checks run in order and stop at the first failure: a lot stock without a lot,
                // then the quantity, then the storage condition.
                if (!mStockInWhp.isProductStock() && mStockInWhp.getWhlProductLot() == null) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_lot), null, null);
                } else if (!isValidQuantity(quantity)) {
                    mEtQuantity.setError(getContext().getString(R.string.msg_quantity_validation));
                } else if (!(mStockInWhp.getStorageCon() == null || !mStockInWhp.getStorageCon().isStorageControlRequired() ||
                        (mDestWhp.getStorageCon() != null && mStockInWhp.getStorageCon().getId().equals(mDestWhp.getStorageCon().getId())))) {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_storage_condition_missmatch), null, null);
                } else {
                    registerQuickRearrange(quantity);
                }
            }
        });
    }

    /**
     * Double.MIN_VALUE is tested as its own case, apart from the zero check, so an unparsable
     * entry is never accepted. The entry is converted to the base unit and bounded by the quantity
     * available to take.
     */
    private boolean isValidQuantity(double enteredQuantity) {
        // For example, an entry of 0 or a negative number fails; otherwise the entry is converted
        // to base units and checked.
        return enteredQuantity != Double.MIN_VALUE && enteredQuantity > 0
                && mUomDataHelper.calculateOriginalQuantity(enteredQuantity) <= mStockInWhp.getAvailableQuantity(QuantityType.Take);
    }

    @Override
    protected void updateTransferData() {
        super.updateTransferData();
        // The stock card and destination section appear once stock is chosen. Confirm and the
        // quantity panel wait until the source and destination are set and the product has loaded.
        if (mStockInWhp != null) {
            mWhlStockInWhpInfoHolder.showHeader(true);
            mWhlStockInWhpInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
            mWhlStockInWhpInfoHolder.setViewData(getContext(), mStockInWhp, ViewDataType.ForInfo);
            mDestWhpContainer.setVisibility(View.VISIBLE);
            scrollInfoContainer();
        }
        if (mSourceWhp != null && mStockInWhp != null && mDestWhp != null && mUomDataHelper != null) {
            mBtnConfirm.setVisibility(View.VISIBLE);
            mQuantityInputContainer.setVisibility(View.VISIBLE);
            scrollInfoContainer();
        }
    }

    private void setQuantityControlsData() {
        // Converts the base-unit available quantity into the selected unit, so the display matches
        // what the user types.
        double baseQuantity = mUomDataHelper.calculateQuantity(mStockInWhp.getAvailableQuantity(QuantityType.Take));
        mTxtAvailableQuantity.setText(Utils.roundDoubleToDisplayString(baseQuantity));
    }

    private void registerQuickRearrange(double quantity) {
        //Transform quantity back to base uom
        double transactionQty = mUomDataHelper.calculateOriginalQuantity(quantity);
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Closes this dialog before the progress dialog is dismissed; failures leave this
                // dialog open so the user can retry.
                onBackPressed();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };

        // A portable destination sends its parent place id; any other destination sends the fixed
        // literal instead.
        String destWhpIdParent = mDestWhp.getIsPortable() ? mDestWhp.getParentWhpId() : "1";

        // A non-empty lot parameter string gets a comma and newline appended; null or empty
        // becomes an empty string. Only the lot request receives it.
        String mAdditionalLotParams = this.mAdditionalLotParams;
        String params = mAdditionalLotParams == null || mAdditionalLotParams.isEmpty() ?
                "" : mAdditionalLotParams + ",\n";

        if (mStockInWhp.isProductStock()) {
            WSRequest.registerQuickRearrangeProduct(getContext(), mStockInWhp.getId(), transactionQty, mSourceWhp.getId(),
                    mDestWhp.getId(), destWhpIdParent, wsRequestListener);
        } else {
            WSRequest.registerQuickRearrangeLot(getContext(), params, mStockInWhp.getWhlLotId(), transactionQty, mSourceWhp.getId(),
                    mDestWhp.getId(), destWhpIdParent, wsRequestListener);
        }
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // The first null slot in source, stock, destination order takes the scan; once all three
        // are set, further scans are ignored.
        if (mSourceWhp == null) {
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        } else if (mStockInWhp == null) {
            mKnkBarcodeHelper.getKnksByBarcode(barcode);
        } else if (mDestWhp == null) {
            mWhpBarcodeHelper.getWhpByBarcode(barcode);
        }
    }

    @Override
    public void onKnkListReceived(List<Knk> knkList) {
        // Without lookup results or source stock there is nothing to match, so the user is told
        // the item was not found.
        if (knkList == null || knkList.size() == 0 || mStocksInWhp == null || mStocksInWhp.size() == 0) {
            NotificationUtils.notificationError(getContext(), getContext().getString(R.string.msg_item_not_found));
            return;
        }

        List<StockInWhp> filteredItems = new ArrayList<>();
        // A Product entry matches any stock whose id equals the entry's id, whatever the stock
        // type. A WhlLot entry matches only lot stocks whose lot id equals it. A stock is added
        // once for each entry it matches.
        for (StockInWhp wsi : mStocksInWhp) {
            for (Knk knk : knkList) {
                if (wsi.isProductStock() && knk.getKnk().equals(KnkTypes.Product.toString()) && knk.getId().equals(wsi.getId())) {
                    filteredItems.add(wsi);
                } else if (!wsi.isProductStock() && knk.getKnk().equals(KnkTypes.Product.toString()) && knk.getId().equals(wsi.getId())) {
                    filteredItems.add(wsi);
                } else if (!wsi.isProductStock() && knk.getKnk().equals(KnkTypes.WhlLot.toString()) && wsi.getWhlLotId() != null && wsi.getWhlLotId().equals(knk.getId())) {
                    filteredItems.add(wsi);
                }
            }
        }

        if (filteredItems.size() == 0) {
            NotificationUtils.notificationError(getContext(), getContext().getString(R.string.msg_item_not_found));
            mBarcode = null;
        } else if (filteredItems.size() == 1) {
            // A single match is selected directly. Several matches go to a selection dialog, whose
            // choice arrives in onStockSelected.
            mStockInWhp = filteredItems.get(0);
            addLotInfoChangeMenuItem();
            onProductChange();
            updateTransferData();
        } else {
            showWhlStockInWhpSelectionDialog(filteredItems);
        }
    }

    private void onProductChange() {
        // Created once and reused. Error handling is turned off, and a loaded product comes back
        // through onProductSelected.
        if (mProductBarcodeHelper == null) {
            mProductBarcodeHelper = new ProductBarcodeHelper(getContext(), this);
            mProductBarcodeHelper.setHandleError(false);
        }
        mProductBarcodeHelper.getProductById(mStockInWhp.getId());
        // Sticker printing needs a loaded product, so the item is removed here and added again in
        // onProductSelected.
        mToolbar.getMenu().removeItem(ACTION_STICKER_PRINTING);
    }

    @Override
    public void onProductSelected(Product product) {
        mStockInWhp.setProduct(product);
        // A new unit helper is built for each selected product. Until it exists, the quantity
        // panel stays hidden and the unit button must not be used.
        mUomDataHelper = new UomDataHelper(mStockInWhp, mBarcode, this, Utils.getBooleanPref(getContext(), R.string.pref_use_rounding_logic));
        mUomDataHelper.setSelectedUom(null);
        mUomDataHelper.initCurrentValues();
        updateTransferData();
        addStickerPrintingMenuItem();
    }

    @Override
    public void onStockSelected(StockInWhp stockInWhp) {
        if (mWhlStockInWhpSelectionDialog != null) {
            mWhlStockInWhpSelectionDialog.dismiss();
        }
        mStockInWhp = stockInWhp;
        addLotInfoChangeMenuItem();
        onProductChange();
        updateTransferData();
    }

    private void addMenuItems() {
        Menu menu = mToolbar.getMenu();
        menu.add(0, ACTION_RELOCATE_ALL, 0, R.string.title_unload_all);
        mToolbar.setOnMenuItemClickListener(this);
    }

    private void addLotInfoChangeMenuItem() {
        Menu menu = mToolbar.getMenu();
        // Removed first so repeated stock changes do not add the item twice; it is added back only
        // for lot stocks.
        menu.removeItem(ACTION_LOT_INFO_CHANGE);
        if (!mStockInWhp.isProductStock()) {
            menu.add(0, ACTION_LOT_INFO_CHANGE, 0, R.string.title_lot_info_change);
        }
    }

    private void addStickerPrintingMenuItem() {
        // Menu.add does not check for an existing id; onProductChange removes this item before
        // each reload.
        if (mStockInWhp != null && mStockInWhp.getProduct() != null) {
            Menu menu = mToolbar.getMenu();
            menu.add(0, ACTION_STICKER_PRINTING, 0, R.string.title_sticker_printing);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case ACTION_RELOCATE_ALL:
                BatchTransferDialog btfd = new BatchTransferDialog(getContext());
                btfd.setDataChangedListener(mDataChangedListener);
                // This dialog is closed first, and the batch dialog shown after whatever its
                // dismissal hands the scanner back to, so the batch dialog keeps the scanner.
                dismiss();
                new Handler(Looper.getMainLooper()).post(btfd::show);
                return true;
            case ACTION_LOT_INFO_CHANGE:
                LotInfoChangeDialog lotInfoChangeDialog = new LotInfoChangeDialog(getContext(),
                        mStockInWhp.getWhlProductLot(),
                        LotInfoChangeDialog.LotInfoChangeDialogType.FOR_QUICK_TRANSFER,
                        this,
                        mStockInWhp.getId());
                // The lot dialog returns its result through onLotInfoSet, which stores it for the
                // next confirm.
                lotInfoChangeDialog.setOwnerActivity(getOwnerActivity());
                lotInfoChangeDialog.show();
                return true;
            case ACTION_STICKER_PRINTING:
                LongClickHelper.showStickerPrintingDialog(getContext(), mStockInWhp);
                return true;
        }

        // Ids not handled here go to the base class.
        return super.onMenuItemClick(item);
    }

    @Override
    public void onUomChanged(Uom newUom, UomTypeConstants.UomMapValue mappedValue) {
        mBtnChangeUom.setText(newUom.getName());
        mBtnChangeUom.setBackgroundColor(ContextCompat.getColor(getContext(), mappedValue.color));
        // The old entry was in the previous unit, so it is cleared and the available amount is
        // shown again in the new unit.
        mEtQuantity.getText().clear();
        setQuantityControlsData();
    }

    @Override
    public void onLotInfoSet(String xmlParams) {
        mAdditionalLotParams = xmlParams;
    }
}
