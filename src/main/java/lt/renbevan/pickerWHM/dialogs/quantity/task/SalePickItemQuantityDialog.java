/*
 * Drives the quantity dialog for one sale-pick item in one of four modes chosen by the DialogType:
 * picking in from a source place, putting out to a destination place, or returning in either
 * direction. The constructor fixes the quantity type, the controls layout and the known place id
 * for the mode, and onCreate adds the toolbar menus and binds the mode's extra controls. Scanned
 * barcodes are routed to whichever sub-dialog is open, to an auto-quantity lookup, or to a
 * warehouse place lookup that fills the return places. getValidationSet checks the place ids for
 * the mode, and sendWSRequest then registers the quantity. Return modes send the quantity negated,
 * and a return out chains a second request after the first succeeds.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SalePickTaskDocActionDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.QuantityBufferDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.Stock;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.TaskFilterHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class SalePickItemQuantityDialog extends AbstractTaskItemQuantityDialog implements FillQuantityGetter, BarcodeListener, WhpSelectionListener {

    /**
     * Toolbar item id for the verification action; onCreate also uses ids 420 and 421 on the same
     * menu, so new ids must not clash with these.
     */
    private static final int ACTION_VERIFY = 17;
    private SalePickTaskDocActionDialog mDocActionDialog;
    private String mSourceWhpId;
    private String mDestWhpId;
    private String mProcessId;
    private int mColorResId;
    private boolean mIsDeliveryItem;
    private String mDeliveryId, mDeliveryAddressId;
    private String mDocAction;
    private SalePickTask.SalePickItem mSalePickItem;
    /**
     * Defaults to "1", and the constructor reassigns it from the item, falling back to "1" when
     * the item has no lot id.
     */
    private String mWhlLotId = "1";
    /**
     * Set only by the checkbox bound in initCheckControls; when true, a PROGRESS_IN submit
     * registers a progress check instead of a progress in.
     */
    private boolean mIsLeaveInPlace = false;
    private QuantityBufferDialog mQuantityBufferDialog;
    /**
     * Only mAutoQuantityKnk is set by the constructor; mAutoQuantityGs1 can only be assigned from
     * outside, before the dialog is attached, for onAttachedToWindow to use it.
     */
    public Knk mAutoQuantityKnk;
    public Gs1BarcodeInfo mAutoQuantityGs1;
    private List<Stock> mReturnStocks;
    private TextView mTxtWhpFrom;
    private TextView mTxtWhpTo;
    private SelectionDialog mSelectionDialog;

    public SalePickItemQuantityDialog(@NonNull Context context, @NonNull SalePickTask.SalePickItem salePickItem,
                                      @NonNull String itemProductBarcode, @NonNull String taskId, @Nullable String whpId,
                                      @Nullable String processId, @Nullable Knk autoQuantityKnk, DialogType dialogType,
                                      @Nullable String docAction, @ColorRes int colorResId) {
        super(context, salePickItem, itemProductBarcode, taskId, salePickItem.getId(), dialogType);
        // The rounding preference is written onto the item before the item is stored and used for
        // any quantity handling.
        boolean roundingLogicAllowed = Utils.getBooleanPref(context, R.string.pref_use_rounding_logic);
        salePickItem.setRoundingLogic(roundingLogicAllowed);
        mSalePickItem = salePickItem;
        mProcessId = processId;
        mDocAction = docAction;
        mColorResId = colorResId;
        String itemWhlLotId = salePickItem.getWhlLotId();
        if(itemWhlLotId != null) {
            mWhlLotId = itemWhlLotId;
        } else {
            mWhlLotId = "1";
        }
        mAutoQuantityKnk = autoQuantityKnk;

        switch (dialogType) {
            case PROGRESS_IN:
                mSourceWhpId = whpId;
                int enabledUomType = TaskFilterHelper.getSalePickTaskEnabledUomType(context);
                mSuggestedUomType = enabledUomType == 1 ? "Pal" : null;
                mQuantityType = enabledUomType == 2 ? QuantityType.UnitsOnly : QuantityType.Todo;
                // Process "2" swaps in the check layout; onCreate repeats the same test before
                // binding its checkbox, so the two conditions must stay in step.
                if("2".equals(processId))
                    mControlsResId = R.layout.controls_sale_pick_check;
                break;
            case PROGRESS_OUT:
                // In PROGRESS_OUT the passed place is the destination and mSourceWhpId stays null.
                mDestWhpId = whpId;
                mQuantityType = QuantityType.ReturnFromMine;
                break;
            // Return modes ignore the passed place id; their places come later from a scan or the
            // lot selection list.
            case RETURN_PROGRESS_IN:
                mQuantityType = QuantityType.ReturnFromMine;
                mReturnStocks = salePickItem.getReturnStocks();
                mControlsResId = R.layout.controls_sale_pick_return;
                break;
            case RETURN_PROGRESS_OUT:
                mQuantityType = QuantityType.ReturnFromOut;
                mReturnStocks = salePickItem.getReturnStocks();
                mControlsResId = R.layout.controls_sale_pick_return;
                break;
        }
        mShowUomRatio = true;
    }

    /**
     * Marks the item as a delivery item so getValidationSet also checks both ids; without this
     * call the ids stay null and are passed as null to every request.
     */
    public void setDeliveryItemInfo(String deliveryId, String deliveryAddressId) {
        mIsDeliveryItem = true;
        mDeliveryId = deliveryId;
        mDeliveryAddressId = deliveryAddressId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBarcodeInputMenu();
        setToolbarColor(mColorResId);
        addItemStatusChangeMenu(mTaskId, mItemId);
        // Adds a menu item that opens the task creation dialog seeded with the item's product,
        // this task id and the item's quantity.
        mToolbar.getMenu().add(Menu.NONE, 420, Menu.NONE, getContext().getString(R.string.title_new_task));
        mToolbar.getMenu().findItem(420).setOnMenuItemClickListener(item -> {
            new TaskCreationDialog(getContext(), mSalePickItem.getProduct(), mTaskId, mSalePickItem.getQuantity()).show();
            return true;
        });
        if(mDialogType == DialogType.PROGRESS_IN) {
            mToolbar.getMenu().add(Menu.NONE, 421, Menu.NONE, getContext().getString(R.string.title_buffer_quantity));
            mToolbar.getMenu().findItem(421).setOnMenuItemClickListener(item -> {
                showQuantityBufferDialog(null, null);
                return true;
            });
        }
        // Verification is offered only when putting out an item flagged for verification.
        if(mDialogType == DialogType.PROGRESS_OUT && mSalePickItem.isDoVerify()) {
            addMenuItems();
        }
        // Both init methods look up views from the return or check layouts the constructor chose,
        // so their conditions must match the constructor's.
        if(mDialogType == DialogType.RETURN_PROGRESS_IN || mDialogType == DialogType.RETURN_PROGRESS_OUT) {
            initReturnControls();
        }
        if(mDialogType == DialogType.PROGRESS_IN && "2".equals(mProcessId)) {
            initCheckControls();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies an auto quantity once the dialog is attached in PROGRESS_IN, either from the knk
        // passed at construction or from a valid preset GS1 barcode.
        if(mDialogType == DialogType.PROGRESS_IN && (mAutoQuantityKnk != null || (mAutoQuantityGs1 != null && mAutoQuantityGs1.isValidGs1Barcode())))
            onAutoQtyReceived(mAutoQuantityKnk, mAutoQuantityGs1);
    }

    /**
     * RETURN_PROGRESS_OUT shows both a "from" field, filled by scanning a place, and a "to" field;
     * RETURN_PROGRESS_IN shows only the "to" field. Tapping "to" opens the stock list in both
     * modes.
     */
    private void initReturnControls() {
        if(mDialogType == DialogType.RETURN_PROGRESS_OUT) {
            View returnFromContainer = mActionsContainer.findViewById(R.id.sel_whp_from);
            returnFromContainer.setVisibility(View.VISIBLE);
            ((TextView) returnFromContainer.findViewById(R.id.txt_label)).setText(R.string.title_return_from);
            mTxtWhpFrom = returnFromContainer.findViewById(R.id.txt_selection);
            mTxtWhpFrom.setText(R.string.hint_scan_whp);
        }
        View returnToContainer = mActionsContainer.findViewById(R.id.sel_whp_to);
        returnToContainer.setVisibility(View.VISIBLE);
        ((TextView) returnToContainer.findViewById(R.id.txt_label)).setText(R.string.title_return_to);
        mTxtWhpTo = returnToContainer.findViewById(R.id.txt_selection);
        // The "to" hint reads "select" when returning in and "on user" when returning out.
        mTxtWhpTo.setText(mDialogType == DialogType.RETURN_PROGRESS_IN ? R.string.hint_select : R.string.hint_on_user);
        returnToContainer.setOnClickListener((view) -> showLotSelectionDialog());
    }

    private void initCheckControls() {
        CheckBox cb = mActionsContainer.findViewById(R.id.cb_check_box);
        cb.setOnCheckedChangeListener((compoundButton, b) -> mIsLeaveInPlace = b);
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // The base set is extended with delivery ids when present and with one place id that
        // depends on the mode.
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = super.getValidationSet();
        if(mIsDeliveryItem) {
            validationTypes.add(RenbevanRequestDataValidator.ValidationType.DELIVERY_ID.withValidationObject(mDeliveryId));
            validationTypes.add(RenbevanRequestDataValidator.ValidationType.DELIVERY_ADDRESS_ID.withValidationObject(mDeliveryAddressId));
        }
        switch (mDialogType) {
            case PROGRESS_IN:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId));
                break;
            case PROGRESS_OUT:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));
                break;
            // In return modes the fields swap roles: mSourceWhpId holds the chosen return-to place
            // and is checked as the destination, while mDestWhpId holds the scanned return-from
            // place and is checked as the source.
            case RETURN_PROGRESS_IN:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mSourceWhpId));
                break;
            case RETURN_PROGRESS_OUT:
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mDestWhpId));
                break;
            default:
                // An unexpected dialog type replaces the whole set with a single error entry, so
                // none of the checks above are kept.
                validationTypes = EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }
        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        switch (mDialogType) {
            case PROGRESS_IN:
                if(!mIsLeaveInPlace) {
                    WSRequest.registerSPTProgressIn(this.getContext(), mTaskId, mItemId, quantity, mSalePickItem.isCanExceed(), mSourceWhpId,
                                                    mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, this);
                } else {
                    WSRequest.registerSPTProgressCheck(this.getContext(), mTaskId, mItemId, quantity, mSalePickItem.isCanExceed(), mSourceWhpId,
                                                       mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, this);
                }
                break;
            case PROGRESS_OUT:
                WSRequest.registerSPTProgressOut(this.getContext(), mTaskId, mItemId, quantity, mDestWhpId,
                                                 mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, this);
                break;
            case RETURN_PROGRESS_IN:
                // A return in is sent as a negative progress in against the chosen return-to
                // place, for example 5 becomes -5.
                WSRequest.registerSPTProgressIn(this.getContext(), mTaskId, mItemId, (-1d * quantity), mSalePickItem.isCanExceed(), mSourceWhpId,
                                                mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, this);
                break;
            case RETURN_PROGRESS_OUT:
                registerReturnFromProgressOut(quantity);
                break;
        }
    }

    @Override
    public String getFillQuantity() {
        // Pre-fills the quantity field with "1" when the default-quantity preference is on; null
        // means no pre-fill.
        return Utils.getBooleanPref(getContext(), R.string.dpref_sale_pick_task_def_qty_input) ? "1" : null;
    }


    private void addMenuItems() {
        mToolbar.getMenu().add(Menu.NONE, ACTION_VERIFY, Menu.NONE, R.string.title_verification);
        // The item's own listener, so the toolbar's listener keeps the status and barcode menus working.
        mToolbar.getMenu().findItem(ACTION_VERIFY).setOnMenuItemClickListener((menuItem -> {
            // This listener is attached to the verification item only, but it still checks the id
            // and passes any other id on to onMenuItemClick.
            if (ACTION_VERIFY == menuItem.getItemId()) {
                // A null or empty doc action shows a message instead of opening the doc action
                // dialog.
                if (mDocAction != null && !mDocAction.isEmpty()) {
                    mDocActionDialog = new SalePickTaskDocActionDialog(this.getContext(), mDocAction, mSalePickItem);
                    mDocActionDialog.setOwnerActivity(this.getOwnerActivity());
                    mDocActionDialog.show();
                } else {
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_doc_action_undefined), null, null);
                }
                return true;
            }
            return super.onMenuItemClick(menuItem);
        }));
    }

    @Override
    public void onReceiveBarcode(String scanData, Gs1BarcodeInfo gs1Info) {
        // Barcodes are routed in a fixed order: an open buffer dialog first, then auto quantity in
        // PROGRESS_IN for auto-quantity items, then an open doc action dialog, then a place lookup
        // in the return modes. In any other case the scan is dropped.
        if(mQuantityBufferDialog != null && mQuantityBufferDialog.isShowing()) {
            mQuantityBufferDialog.onReceiveBarcode(scanData, gs1Info);
        } else if(mDialogType == DialogType.PROGRESS_IN && mSalePickItem.isAutoQty()) {
            // A valid GS1 barcode skips the lookup; any other scan is resolved to knk records
            // first.
            if(gs1Info != null && gs1Info.isValidGs1Barcode()) {
                onAutoQtyReceived(null, gs1Info);
            } else {
                new KnkBarcodeHelper(getContext(), null, knks -> {
                    Knk autoQtyKnk = null;
                    if(knks != null) {
                        // Keeps the last record that is a product, matches the item's product id
                        // and has a positive quantity; with two such records the second wins, and
                        // with none an invalid-barcode message is shown.
                        for (Knk knk : knks) {
                            if (knk.isProduct() && knk.getId().equals(mSalePickItem.getProductId()) && knk.getKnkQuantity() > 0) {
                                autoQtyKnk = knk;
                            }
                        }
                    }
                    if(autoQtyKnk == null) {
                        NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_barcode), null, null);
                    } else {
                        onAutoQtyReceived(autoQtyKnk, null);
                    }
                }).getKnksByBarcode(scanData);
            }
        }else if(mDocActionDialog != null && mDocActionDialog.isShowing()) {
            mDocActionDialog.onReceiveBarcode(scanData, null);
        } else {
            if (mDialogType == DialogType.RETURN_PROGRESS_OUT || mDialogType == DialogType.RETURN_PROGRESS_IN) {
                // The helper reports the found place back through onWhpSelected.
                new WhpBarcodeHelper(getContext(), this).getWhpByBarcode(scanData);
            }
        }
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        // When returning out, a scanned place becomes the return-from place and is shown in the
        // "from" field; when returning in, it becomes the return-to place.
        if(mDialogType == DialogType.RETURN_PROGRESS_OUT) {
            mDestWhpId = whp.getId();
            mTxtWhpFrom.setText(whp.getCode());
        } else if(mDialogType == DialogType.RETURN_PROGRESS_IN) {
            onReturnSourceWhpSelected(whp);
        }
    }

    private void showLotSelectionDialog() {
        // An empty list shows a "no stocks" message and opens no selection dialog.
        List<Stock> stockList = getAvailableReturnStocks();
        if(stockList.size() == 0) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_stocks), null, null);
            return;
        }
        GenericListAdapter<Stock> adapter = new GenericListAdapter<Stock>(this.getContext(), stockList) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View v = LayoutInflater.from(SalePickItemQuantityDialog.this.getContext()).inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(v);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, Stock item) {
                BasicViewHolder viewHolder =(BasicViewHolder) holder;
                viewHolder.setViewData(SalePickItemQuantityDialog.this.getContext(), item, ViewDataType.ForList);
                // Tapping a row closes the list and takes that stock's place as the return-to
                // place.
                viewHolder.cvItem.setOnClickListener((view) -> {
                    if(mSelectionDialog!= null) {
                        mSelectionDialog.dismiss();
                    }
                    onReturnSourceWhpSelected(item.getWarehousePlace());
                });
            }
        };
        mSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.hint_select), adapter);
        mSelectionDialog.show();
    }

    private List<Stock> getAvailableReturnStocks() {
        List<Stock> result = new ArrayList<>();
        // With the initial-place-only preference on, stock lots are kept only when marked as
        // movement and plain stocks are always kept; a null stock list yields an empty result in
        // both branches.
        if(Utils.getBooleanPref(getContext(), R.string.dpref_sale_pick_return_to_initial_whp_only)) {
            if(mSalePickItem.getReturnStocks() != null) {
                // Plain stocks are kept; lots only when flagged as movement
                for (Stock stock : mSalePickItem.getReturnStocks()) {
                    if(stock instanceof StockLot) {
                        if(((StockLot) stock).isMovement()) {
                            result.add(stock);
                        }
                    } else {
                        result.add(stock);
                    }
                }
            }
        } else {
            if(mSalePickItem.getReturnStocks() != null) {
                result.addAll(mSalePickItem.getReturnStocks());
            }
        }
        return result;
    }

    private void onReturnSourceWhpSelected(WarehousePlace whp) {
        // A null place is ignored, so any earlier selection stays in place.
        if(whp == null) return;

        mSourceWhpId = whp.getId();
        mTxtWhpTo.setText(whp.getCode());
    }

    /**
     * Registers a return out in two steps. First comes a negative progress out from the
     * return-from place. On success, if a return-to place is set, a negative progress in follows
     * with this dialog as listener; without one, the owner is notified and the dialog closes. For
     * example, 3 sends -3 out, then -3 in. A failed first step shows the error, and no second
     * request is sent.
     */
    private void registerReturnFromProgressOut(double quantity) {
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject responseData) {
                dismissProgressDialog();
                if(mSourceWhpId != null) {
                    WSRequest.registerSPTProgressIn(getContext(), mTaskId, mItemId, (-1d * quantity), mSalePickItem.isCanExceed(), mSourceWhpId,
                                                    mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, SalePickItemQuantityDialog.this);
                } else {
                    SalePickItemQuantityDialog.this.notifyOwnerActivity();
                    SalePickItemQuantityDialog.this.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject responseData) {
                dismissProgressDialog();
                NotificationUtils.showWrongResultsMessage(SalePickItemQuantityDialog.this.getContext(), responseData);
            }

            @Override
            public void onError(String message) {
                dismissProgressDialog();
                NotificationUtils.notificationError(SalePickItemQuantityDialog.this.getContext(), message);
            }
        };
        WSRequest.registerSPTProgressOut(getContext(), mTaskId, mItemId, (-1d * quantity), mDestWhpId, mProcessId, mWhlLotId, mDeliveryId, mDeliveryAddressId, wsRequestListener);
    }

    private void showQuantityBufferDialog(@Nullable Knk autoQuantityKnk, @Nullable Gs1BarcodeInfo gs1BarcodeInfo) {
        // The buffer dialog's result is written into the quantity field only when it is positive;
        // the callback's null return value carries nothing.
        mQuantityBufferDialog = new QuantityBufferDialog(getContext(), mSalePickItem, autoQuantityKnk, gs1BarcodeInfo, (qty) -> {
            if(qty > 0) {
                setQuantity(qty);
            }
            return null;
        });
        mQuantityBufferDialog.show();
    }

    private void setQuantity(double qty) {
        // Only the field's text changes; the value is submitted later through the normal quantity
        // flow.
        mEtQuantity.setText(Utils.roundDoubleToDisplayString(qty));
    }

    private void onAutoQtyReceived(Knk knk, Gs1BarcodeInfo info) {
        // When the buffer-dialog preference is off, a knk sets its quantity directly, while a GS1
        // barcode is ignored, because the GS1 path only works through the buffer dialog.
        if(knk != null) {
            if(Utils.getBooleanPref(getContext(), R.string.pref_sale_pick_show_buffer_quantity_dialog)) {
                showQuantityBufferDialog(knk, null);
            } else {
                setQuantity(knk.getKnkQuantity());
            }
        } else if(info != null && Utils.getBooleanPref(getContext(), R.string.pref_sale_pick_show_buffer_quantity_dialog)){
            showQuantityBufferDialog(null, info);
        }
    }
}
