/*
 * Registers picking progress for one sale-collect task item through a quantity dialog. The
 * constructor sets the quantity type from the dialog type and takes the source place from the
 * item's selected stock. It also suggests the first default alternative unit that yields at least
 * one full unit. onCreate colours the toolbar, makes the top info list open a stock picker, and
 * adds note and status menu items. Choosing a stock in the picker changes mSourceWhpId, which both
 * validation and the web-service request read; PROGRESS_IN sends a positive quantity and other
 * types send a negated one.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.StatusChangeDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator.ValidationType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.StockViewHolder;

public class SaleCollectItemQuantityDialog extends AbstractTaskItemQuantityDialog implements DataBindListener, DataChangedListener {

    /**
     * Rows for the stock picker; when this is null or empty the picker is not opened and a message
     * is shown instead.
     */
    private List<StockProduct> mProductStocks;

    private Knk mProductsKnk;

    /**
     * Stays null until the item already has a selected stock or the user picks one; the
     * SOURCE_WHP_ID check validates it and the request sends it.
     */
    private String mSourceWhpId;
    private String mDestWhpId;

    /**
     * Kept so a row click in bindAdapterData can close the picker that showed it.
     */
    private SelectionDialog mSelectionDialog;

    private SaleCollectTask.SaleCollectItemProduct mSaleCollectItem;
    /**
     * Holds a colour resource id, not a colour value; onCreate resolves it.
     */
    private int mToolbarColor;

    /**
     * Constructor for Sale Collect dialog
     * @param context        context
     * @param saleCollectItemProduct Sale Collect item object
     * @param taskId         Sale Collect task id
     * @param dialogType     Dialog Type - defines constraints and restrictions for fields
     * */
    public SaleCollectItemQuantityDialog(@NonNull final Context context,
                                         @NonNull final SaleCollectTask.SaleCollectItemProduct saleCollectItemProduct,
                                         final String barcode,
                                         @NonNull final String taskId,
                                         @NonNull final String destWhpId,
                                         @NonNull final DialogType dialogType,
                                         final Knk knk,
                                         final int activeProgressesTab) {
        super(context, saleCollectItemProduct, barcode, taskId, saleCollectItemProduct.getId(), dialogType);
        mSaleCollectItem = saleCollectItemProduct;
        mProductsKnk = knk;
        mDestWhpId = destWhpId;
        mProductStocks = saleCollectItemProduct.getItemStocks();
        if (mSaleCollectItem.getSelectedStock() != null) {
            mSourceWhpId = mSaleCollectItem.getSelectedStock().getWarehousePlaceId();
        }

        // Every type other than PROGRESS_IN, NONE included, works against the Return quantity.
        mQuantityType = dialogType == DialogType.PROGRESS_IN ? QuantityType.Todo : QuantityType.Return;

        final String defaultUomName = Utils.getStringPref(context, "pref_sale_collect_task_default_uom");
        final boolean useRoundingLogic = Utils.getBooleanPref(context, R.string.pref_use_rounding_logic);

        final List<Uom> altUoms = saleCollectItemProduct.getAltUoms();
        // Only the first unit both named as the default and reaching 1.0 is taken: if the first
        // matching unit gives 0.4 it is skipped and the next match is tried; if none reaches 1.0,
        // mSuggestedUomType is left unchanged.
        if (defaultUomName != null && altUoms != null) {
            //select the first default alt uom that gives at least one full unit
            for (Uom uom : altUoms) {
                if (uom.isTypeNameEqual(defaultUomName)) {
                    final double qtyK = uom.calculateFullQuantity(saleCollectItemProduct.getAvailableQuantity(mQuantityType), useRoundingLogic);
                    if (qtyK >= 1.0) {
                        mSuggestedUomType = uom.getName();
                        break;
                    }
                }
            }
        }

        // Tab index 3 gets the orange toolbar; any other index gets the primary colour.
        mToolbarColor = activeProgressesTab == 3 ? R.color.color_pastel_orange : R.color.color_primary;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), mToolbarColor));

        mInfoHolder.llTopInfoList.setOnClickListener(v -> createStockSelectionDialog());

        // Auto-quantity items lock the quantity field unless the edit-auto-quantity preference is
        // on.
        boolean disableEditQty = mSaleCollectItem.isAutoQty() && !Utils.getBooleanPref(getContext(), R.string.pref_edit_auto_quantity_key);
        mEtQuantity.setEnabled(!disableEditQty);
        // A KNK quantity fills the field only when positive, and the cursor moves to the end so
        // typing appends.
        if (mProductsKnk != null && mProductsKnk.getKnkQuantity() > 0) {
            mEtQuantity.setText(Utils.roundDoubleToDisplayString(mProductsKnk.getKnkQuantity()));
            mEtQuantity.setSelection(mEtQuantity.getText().length());
        }

        addMenuItems();
    }

    /**
     * Menu item ids this dialog handles itself; any other id goes to the superclass handler.
     */
    private static final int ACTION_EDIT_NOTE = 45;
    private static final int ACTION_STATUS_CHANGE = 46;

    private void addMenuItems() {
        mToolbar.getMenu().add(0, ACTION_EDIT_NOTE, 0, R.string.title_edit_note);
        mToolbar.getMenu().add(0, ACTION_STATUS_CHANGE, 0, R.string.title_change_status);

        mToolbar.setOnMenuItemClickListener(menuItem -> {
            if (ACTION_EDIT_NOTE == menuItem.getItemId()) {
                final NoteEditDialog dialog = new NoteEditDialog(
                        getContext(),
                        mItemId,
                        mSaleCollectItem.getNote(),
                        note -> {
                            mSaleCollectItem.setNote(note);
                            // Refreshes the top info block so the edited note shows at once.
                            setInfoData();
                        }
                );
                dialog.setOwnerActivity(getOwnerActivity());
                dialog.show();
                return true;
            } else if (ACTION_STATUS_CHANGE == menuItem.getItemId()) {
                // This dialog is passed as the listener, and setPrevDialog links the status dialog
                // back to it.
                final StatusChangeDialog dialog = new StatusChangeDialog(getContext(), mTaskId, mItemId, this);
                dialog.setOwnerActivity(getOwnerActivity());
                dialog.setPrevDialog(this);
                dialog.show();
                return true;
            }
            return super.onMenuItemClick(menuItem);
        });
    }


    @Override
    protected EnumSet<ValidationType> getValidationSet() {
        final EnumSet<ValidationType> validationEnumSet = super.getValidationSet();
        // NONE replaces the whole base set with one system error, so no other check runs; every
        // other type adds the source and destination place checks to the base set.
        switch (mDialogType) {
            case NONE:
                return EnumSet.of(ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
            default:
                validationEnumSet.add(ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId));
                validationEnumSet.add(ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));
                break;
        }

        return validationEnumSet;
    }


    @Override
    protected void sendWSRequest(final double progressQty) {
        // A progressQty of 3 is sent as 3 for PROGRESS_IN and as -3 for any other type, so returns
        // lower the registered progress.
        final double finalProgressQuantity = mDialogType == DialogType.PROGRESS_IN ? progressQty : (-1.0) * progressQty;

        // The item's canExceed flag goes with the request, and this dialog receives the result.
        WSRequest.registerSaleCollectTaskProductProgress(
                getContext(),
                mTaskId,
                mItemId,
                finalProgressQuantity,
                mSaleCollectItem.isCanExceed(),
                mSourceWhpId,
                mDestWhpId,
                this
        );
    }


    @Override
    public <T> void bindAdapterData(@Nullable String tag, RecyclerView.ViewHolder holder, T data) {
        // The casts hold only because the adapter built in createStockSelectionDialog is filled
        // from mProductStocks.
        final StockViewHolder stockViewHolder = (StockViewHolder) holder;
        final StockProduct stock = (StockProduct) data;

        // The last argument is true for every type except PROGRESS_IN.
        stockViewHolder.setStockData(getContext(), mSaleCollectItem.getSelectionStockViewData(stock), mDialogType != DialogType.PROGRESS_IN);
        stockViewHolder.container.setOnClickListener(view -> {
            // A row click stores the stock on the item, moves the source place to it, refreshes
            // the info shown, and then closes the picker.
            mSaleCollectItem.setSelectedStock(stock);
            mSourceWhpId = stock.getWarehousePlaceId();

            this.setInfoData();

            if (mSelectionDialog != null) {
                mSelectionDialog.dismiss();
            }
        });
    }

    /**
     * Create a Selection dialog with all available stocks
     * */
    private void createStockSelectionDialog() {
        // With no stocks the user gets a message and mSelectionDialog keeps its previous value.
        if (mProductStocks == null || mProductStocks.size() == 0) {
            NotificationUtils.showMessage(
                    getContext(),
                    getContext().getString(R.string.msg_no_stocks),
                    null,
                    null
            );
            return;
        }
        // A new picker is built on each open and replaces the stored reference; passing this as
        // the bind listener routes each row to bindAdapterData.
        mSelectionDialog = new SelectionDialog(
                getContext(),
                getContext().getString(R.string.title_choose_item),
                GenericListAdapter.getListAdapter(
                        getContext(),
                        mProductStocks,
                        getContext().getString(R.string.title_select_warehouse_place),
                        R.layout.stock_item_header,
                        this
                )
        );
        mSelectionDialog.show();
    }

}
