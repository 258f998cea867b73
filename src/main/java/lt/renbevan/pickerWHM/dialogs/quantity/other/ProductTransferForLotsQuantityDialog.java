/*
 * Runs the quantity dialog for moving lot-tracked stock in one of two modes: taking from a source
 * place (PROGRESS_IN, built from a StockInWhp) or placing into a destination place (PROGRESS_OUT,
 * built from a transfer task item). onCreate inflates the mode's extra controls, wires lot and
 * place pickers over the supplied stock list, and preselects what it already knows. The chosen lot
 * and place ids are what getValidationSet hands to the validator and what sendWSRequest sends. In
 * placement mode a scanned barcode can pick the place, and a split-lot checkbox adds a new lot
 * number and expiry date to the request. After a successful take, the returned document id becomes
 * the owning activity's task id if it had none.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferForLotsActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockLotViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTransferForLotsQuantityDialog extends BaseQuantityDialog implements FillQuantityGetter, BarcodeListener {

    /**
     * Tags telling the shared selection dialog which picker it serves; onBindData and the row
     * click handler compare against them with equals.
     */
    private static final String LOT_SELECTION = "lot_selection";
    private static final String WHP_SELECTION = "whp_selection";

    /**
     * Set by onLotSelected; null when the chosen stock carries no lot, and sent only in taking
     * mode.
     */
    private String mSelectedLotId;
    /**
     * In taking mode this is the source place (validated as SOURCE_WHP_ID); in placement mode it
     * is the destination (DEST_WHP_ID).
     */
    private String mSelectedWhpId;

    private TextView mTxtLotSelectionHint;
    private TextView mTxtWhpSelectionHint;

    /**
     * Split-lot controls exist only in placement mode; initAdditionalControls assigns them, so
     * they stay null in taking mode.
     */
    private CheckBox mCbSplitLot;
    private EditText mEtLotNo;
    private EditText mEtValidity;

    /**
     * Raw date string sent with a new lot; mEtValidity shows a converted form of it.
     */
    private String mSelectedDate;

    /**
     * Row holders are inflated on the first selection and reused for every later one.
     */
    private StockLotViewHolder mLotViewHolder;
    private StockLotViewHolder mWhpViewHolder;
    private ProductTransferForLotsActivity.ScanType mScanType;
    private ProductTransfer.ProductTransferItem mProductTransferItem;
    private StockInWhp mStockInWhp;
    private WarehousePlace mSelectedWhp;

    private String mTaskId;
    private String mItemId;

    public DialogType mDialogType;
    /**
     * Stocks listed by both pickers; null or empty makes a picker show a message instead of
     * opening.
     */
    private List<StockLot> mStocks;
    private int mAdditionalLayoutResId;
    /**
     * Last opened picker, kept so a row click can dismiss it.
     */
    private Dialog mSelectionDialog;

    /**
     * Taking-mode constructor: mTaskId, mItemId and mProductTransferItem stay null, so barcode
     * scanning is not usable in this mode.
     */
    public ProductTransferForLotsQuantityDialog(Context context, StockInWhp stockInWhp,
                                                String barcode, List<StockLot> whpStocks,
                                                ProductTransferForLotsActivity.ScanType scanType,
                                                WarehousePlace selectedWhp) {
        super(context, stockInWhp, barcode);
        mStockInWhp = stockInWhp;
        mDialogType = DialogType.PROGRESS_IN;
        mStocks = whpStocks;
        mQuantityType = QuantityType.FromLotStock;
        mAdditionalLayoutResId = R.layout.controls_quantity_for_lots;
        mScanType = scanType;
        mSelectedWhp = selectedWhp;
    }

    /**
     * Placement-mode constructor; item must be non-null because its id is read at once, and
     * mQuantityType is left as the base class sets it.
     */
    public ProductTransferForLotsQuantityDialog(Context context, String taskId,
                                                ProductTransfer.ProductTransferItem item,
                                                String barcode, List<StockLot> whpStocks) {
        super(context, item, barcode);
        mTaskId = taskId;
        mItemId = item.getId();
        mProductTransferItem = item;
        mDialogType = DialogType.PROGRESS_OUT;
        mStocks = whpStocks;
        mAdditionalLayoutResId = R.layout.controls_product_transfer_item_for_lots;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar colour tells the two modes apart at a glance.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), mDialogType.equals(DialogType.PROGRESS_IN) ? R.color.color_primary : R.color.color_pastel_orange));
        // Inflated without attaching, then added to mInfoContainer, so the dialog-level
        // findViewById calls below can only find its rows after addView.
        View v = LayoutInflater.from(getContext()).inflate(mAdditionalLayoutResId, mInfoContainer, false);

        mInfoContainer.addView(v);
        View lotInfoContainer = findViewById(R.id.sel_lot_info);
        TextView txtLabel = lotInfoContainer.findViewById(R.id.txt_label);
        mTxtLotSelectionHint = lotInfoContainer.findViewById(R.id.txt_selection);
        txtLabel.setText(R.string.title_selected_lot);
        mTxtLotSelectionHint.setText(R.string.hint_select);
        mTxtLotSelectionHint.setOnClickListener(view -> showLotSelectionDialog(LOT_SELECTION));
        View whpInfoContainer = findViewById(R.id.sel_whp_info);
        whpInfoContainer.setVisibility(View.VISIBLE);
        TextView txtWhpLabel = whpInfoContainer.findViewById(R.id.txt_label);
        mTxtWhpSelectionHint = whpInfoContainer.findViewById(R.id.txt_selection);
        txtWhpLabel.setText(R.string.label_selected_whp);
        mTxtWhpSelectionHint.setText(R.string.hint_select);
        mTxtWhpSelectionHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotSelectionDialog(WHP_SELECTION);
            }
        });

        // The barcode menu and split-lot controls are set up only for placement, and before any
        // preselection, so onWhpSelected finds mCbSplitLot ready.
        if (mDialogType == DialogType.PROGRESS_OUT) {
            addBarcodeInputMenu();
            initAdditionalControls();
        }

        // A known lot is preselected: from the source stock with its quantity in taking mode, or
        // from the task item with its quantity on user in placement mode.
        if (mStockInWhp != null && mStockInWhp.getWhlProductLot() != null) {
            onLotSelected(new StockLot(mStockInWhp.getWhlProductLot(),
                    mStockInWhp.getQuantity(), mStockInWhp.getUom()));
        } else if (mProductTransferItem != null && mProductTransferItem.getWhlProductLot() != null) {
            onLotSelected(new StockLot(mProductTransferItem.getWhlProductLot(),
                    mProductTransferItem.getQuantityOnUser(), mProductTransferItem.getUom()));
        }

        // A single available stock is preselected as the source place
        if (mSelectedWhp != null && mStocks != null && mStocks.size() == 1 && mDialogType.equals(DialogType.PROGRESS_IN)) {
            // mSelectedWhp is only checked for non-null; the single stock in the list is what
            // becomes the source place.
            onWhpSelected(mStocks.get(0));
        }
    }

    private void initAdditionalControls() {
        mCbSplitLot = findViewById(R.id.cb_split_lots);
        // Disabled until a place is chosen; onWhpSelected enables it, and the lot and date fields
        // show only while it is checked.
        mCbSplitLot.setEnabled(false);
        final View container = findViewById(R.id.sel_lot_info_change);
        mCbSplitLot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                container.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        mEtLotNo = container.findViewById(R.id.et_lot);
        mEtValidity = container.findViewById(R.id.et_exp_date);
        mEtValidity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the currently held date, or today if none parses.
                showDatePickerDialog(mSelectedDate);
            }
        });
    }

    @Override
    protected void setInfoData() {
        mInfoHolder.setUomType(mUomDataHelper.getCurrentUom().getName());
        // Quantities are hidden for a stock entry that reports itself as created.
        mInfoHolder.setHideQuantities(mStockInWhp != null && mStockInWhp.isCreated());
        mInfoHolder.setViewData(getContext(), mItem, ViewDataType.ForProductTransferForLots);

        setAvailableQuantity();
    }

    @Override
    protected int getDialogTitleResId() {
        return mDialogType == DialogType.PROGRESS_IN ? R.string.title_taking : R.string.title_placement;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_available;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = EnumSet.noneOf(RenbevanRequestDataValidator.ValidationType.class);

        switch (mDialogType) {
            case PROGRESS_IN: {
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mSelectedLotId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSelectedWhpId));
                break;
            }
            case PROGRESS_OUT: {
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mTaskId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mSelectedWhpId));
                break;
            }
            default:
                // Any other dialog type yields a single UNKNOWN_TYPE entry carrying a system error
                // message instead of field checks.
                return EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        switch (mDialogType) {
            case PROGRESS_IN: {
                // This dialog is passed as the listener, so the response arrives in onSuccess
                // below.
                WSRequest.registerProductTransferProgressInForLots(getContext(), mSelectedLotId, quantity, mSelectedWhpId, this);
                break;
            }
            case PROGRESS_OUT: {
                // mCbSplitLot is non-null here because onCreate ran initAdditionalControls for
                // placement; when checked, the typed lot number and the raw selected date go with
                // the request.
                if (mCbSplitLot.isChecked()) {
                    WSRequest.registerProductTransferProgressOutForLotsWithNewLot(getContext(), mTaskId, mItemId, quantity, mSelectedWhpId, mEtLotNo.getText().toString(), mSelectedDate, this);
                } else {
                    WSRequest.registerProductTransferProgressOutForLots(getContext(), mTaskId, mItemId, quantity, mSelectedWhpId, this);
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // Only a take returns a DocumentId worth keeping: the first one becomes the activity's
        // task id, and later ones leave an existing id untouched. The cast requires the owner
        // activity to be ProductTransferForLotsActivity.
        if (mDialogType == DialogType.PROGRESS_IN) {
            try {
                String taskId = jsonObject.getString("DocumentId");
                ProductTransferForLotsActivity activity = (ProductTransferForLotsActivity) getOwnerActivity();
                if (activity != null && activity.mTaskId == null) {
                    activity.mTaskId = taskId;
                }
            } catch (JSONException e) {
                NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
            } finally {
                // finally makes the base success handling run even when the id is missing, after
                // the error message is shown.
                super.onSuccess(jsonObject);
            }
        } else {
            super.onSuccess(jsonObject);
        }
    }

    @Override
    public String getFillQuantity() {
        // When the preference is on, the quantity field is prefilled with 1; otherwise null is
        // returned.
        if (Utils.getBooleanPref(getContext(), R.string.dpref_product_transfer_def_qty_input)) {
            return "1";
        }
        return null;
    }

    /**
     * Hides the hint, inflates the lot row once with place and quantity hidden, shows the stock's
     * lot and recalculates the available quantity.
     */
    private void onLotSelected(StockLot stock) {
        mTxtLotSelectionHint.setVisibility(View.GONE);
        mSelectedLotId = stock.getWhlProductLot() != null ? stock.getWhlProductLot().getId() : null;

        if (mLotViewHolder == null) {
            LinearLayout container = findViewById(R.id.sel_lot_info);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.stock_lot_item, container, false);
            mLotViewHolder = new StockLotViewHolder(view);
            mLotViewHolder.isHideWhp = true;
            mLotViewHolder.isHideQuantity = true;
            container.addView(view);
        }

        mLotViewHolder.setCompactStockInfo(getContext(), stock);
        setAvailableQuantity();
    }

    /**
     * Records the place as the selected stock on the source entry (taking mode), shows it in a
     * reusable row and recalculates the available quantity.
     */
    private void onWhpSelected(StockLot stock) {
        mTxtWhpSelectionHint.setVisibility(View.GONE);
        if (mStockInWhp != null) {
            mStockInWhp.setSelectedStock(stock);
        }
        if (mWhpViewHolder == null) {
            LinearLayout container = findViewById(R.id.sel_whp_info);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.stock_lot_item, container, false);
            mWhpViewHolder = new StockLotViewHolder(view);
            mWhpViewHolder.isHideLot = true;
            // Decided only when the row is first built, so a later selection keeps the first
            // stock's choice; a scanned place with zero stock hides the quantity.
            mWhpViewHolder.isHideQuantity = stock.getWhpStock() == 0d;
            // Tapping the filled row reopens the place picker, since the hint that held the
            // original listener is now hidden.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLotSelectionDialog(WHP_SELECTION);
                }
            });
            container.addView(view);
        }

        // For placement, choosing a place enables splitting and ticks it when the place has
        // validity days, e.g. 30 ticks it and 0 leaves it unticked. The lot field is prefilled
        // from the item's lot, and the date comes from Utils.getCurrentDateString with those days.
        if (mDialogType.equals(DialogType.PROGRESS_OUT) && mCbSplitLot != null) {
            mCbSplitLot.setEnabled(true);
            mCbSplitLot.setChecked(stock.getValidityInWhpDays() > 0);
            mEtLotNo.setText((mProductTransferItem != null && mProductTransferItem.getWhlProductLot() != null) ? mProductTransferItem.getWhlProductLot().getLotNo() : "");
            onDateSelected(Utils.getCurrentDateString(stock.getValidityInWhpDays()));
        }

        mWhpViewHolder.setCompactStockInfo(getContext(), stock);
        // Null when the stock has no warehouse place; the validator then sees a null place id.
        mSelectedWhpId = stock.getWarehousePlace() != null ? stock.getWarehousePlace().getId() : null;

        setAvailableQuantity();
    }

    /**
     * Keeps the raw string for the request and shows its converted form in the field.
     */
    private void onDateSelected(String date) {
        mSelectedDate = date;
        mEtValidity.setText(Utils.convertDate(date, DateTypes.Date));
    }

    /**
     * Both pickers list the same stocks. The lot picker hides quantity and place, and the place
     * picker hides the lot only in taking mode, so placement shows each place with its lot.
     */
    private void showLotSelectionDialog(final String tag) {
        if (mStocks == null || mStocks.size() == 0) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_stocks), null, null);
            return;
        }

        GenericListAdapter<StockLot> stockListAdapter = new GenericListAdapter<StockLot>(getContext(), mStocks) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(ProductTransferForLotsQuantityDialog.this.getContext()).inflate(R.layout.stock_lot_item, parent, false);
                return new StockLotViewHolder(view);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final StockLot item) {
                StockLotViewHolder viewHolder = (StockLotViewHolder) holder;
                viewHolder.isHideLot = tag.equals(WHP_SELECTION) && mDialogType.equals(DialogType.PROGRESS_IN);
                viewHolder.isHideQuantity = tag.equals(LOT_SELECTION);
                viewHolder.isHideWhp = tag.equals(LOT_SELECTION);
                viewHolder.setCompactStockInfo(ProductTransferForLotsQuantityDialog.this.getContext(), item);
                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissed before the selection is applied, so the dialog underneath is
                        // in front when it updates.
                        if (mSelectionDialog != null) {
                            mSelectionDialog.dismiss();
                        }
                        if (tag.equals(LOT_SELECTION)) {
                            onLotSelected(item);
                        } else if (tag.equals(WHP_SELECTION)) {
                            onWhpSelected(item);
                        }
                    }
                });
            }
        };

        mSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.hint_select), stockListAdapter);
        mSelectionDialog.show();
    }

    private void showDatePickerDialog(String initStringDate) {
        // Starts from today; an unparsable or null date string leaves it there.
        Calendar calendar = Calendar.getInstance();
        Date initDate = Utils.getDatePickerDate(initStringDate);
        if (initDate != null) {
            calendar.setTime(initDate);
        }

        DatePickerDialog dialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                onDateSelected(Utils.getDatePickerDateString(year, month, dayOfMonth));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        dialog.show();
    }

    // BarcodeListener
    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Looks up codes for the barcode against the task item, so mProductTransferItem must be
        // set, which only the placement constructor does. A result list without a place changes
        // nothing.
        KnkBarcodeHelper.getKnks(getContext(), barcode, mProductTransferItem.getId(), new KnkListListener() {
            @Override
            public void onKnkListReceived(List<Knk> knks) {
                WarehousePlace whp = null;
                int validityInWhpDays = 0;
                if (knks != null) {
                    for (Knk knk : knks) {
                        // If several place entries come back, the last one wins.
                        if (knk.getKnk().equals(KnkTypes.Whp.name())) {
                            whp = new WarehousePlace(knk.getCode(), knk.getId(), knk.getName());
                        } else if (knk.getKnk().equals(KnkTypes.PrInWhpValidationDays.name())) {
                            // Validity days are truncated to int, e.g. 14.0 becomes 14.
                            validityInWhpDays = (int) knk.getKnkQuantity();
                        }
                    }
                }
                if (whp != null) {
                    // The place becomes a stock with no lot, zero stock and an empty unit, going
                    // through the same path as a picker selection.
                    onWhpSelected(new StockLot(null, 0d, "", whp, validityInWhpDays));
                }
            }
        });
    }
}
