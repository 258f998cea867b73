/*
 * Runs a quantity dialog that collects a lot-tracked assembly part into a task (PROGRESS_IN) or
 * returns it (PROGRESS_OUT). The constructor filters the part's lot stocks into mPartStocks by
 * direction and picks the extra layout. onCreate inflates that layout. For PROGRESS_IN it then
 * tries to auto-select the scanned lot; otherwise it adds barcode input so a warehouse place can
 * be chosen by scan. Picks from the list dialog, the scanned lot or a barcode fill mSelectedWhpId
 * and mSelectedWhlLotId, which getValidationSet checks and sendWSRequest sends.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockLotViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

public class AssemblyCollectForLotsQuantityDialog extends AbstractTaskItemQuantityDialog implements BarcodeListener
{
    private SelectionDialog mSelectionDialog;
    private TextView mTxtSelectionHint;
    /**
     * The part being handled; a lot stock picked for PROGRESS_IN is also written back to it.
     */
    private AssemblyCollectTask.PartLot mPart;
    /**
     * Selected warehouse place and lot ids sent to the server, plus the lot id scanned before the
     * dialog opened, which narrows the lot list.
     */
    private String mSelectedWhpId, mSelectedWhlLotId, mScannedLotId;
    private StockLot mSelectedLotStock;
    private StockLotViewHolder mStockLotViewHolder;
    private int mAdditionalLayoutResId;
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private BasicViewHolder mWarehousePlaceViewHolder;
    /**
     * The subset of the part's lot stocks this dialog offers, filled once in the constructor.
     */
    private List<StockLot> mPartStocks;

    public AssemblyCollectForLotsQuantityDialog(Context context, AssemblyCollectTask.PartLot part, String barcode, String taskId, DialogType dialogType, String scannedLotId)
    {
        super(context, part, barcode, taskId, part.getId(), dialogType);
        mPart = part;
        mPartStocks = new ArrayList<>();
        mScannedLotId = scannedLotId;
        // Any type other than PROGRESS_IN is treated as a return.
        mQuantityType = dialogType == DialogType.PROGRESS_IN? QuantityType.Todo : QuantityType.Return;

        //Sukopijojam stokus
        List<StockLot> stocks = mPart.getLotStocks();
        if (stocks != null) {
            for (StockLot stock : stocks) {
                // Collecting only offers places that hold stock, so a stock with whp stock 0 is
                // skipped.
                if (mDialogType == DialogType.PROGRESS_IN && stock.getWhpStock() > 0) {
                    mPartStocks.add(stock);
                } else if (mDialogType == DialogType.PROGRESS_OUT) {
                    // For a return, a stock of the part's own lot is kept whatever its amount,
                    // while other lots need stock above 0. For example, with the part on lot A, A
                    // with stock 0 is kept, B with 0 is dropped and B with 5 is kept. If the part
                    // has no lot, nothing is kept.
                    if (stock.getWhlProductLot() != null
                            && mPart.getWhlProductLot() != null
                            && stock.getWhlProductLot().getId().equals(mPart.getWhlProductLot().getId())) {
                        mPartStocks.add(stock);
                    } else if (stock.getWhlProductLot() != null
                            && mPart.getWhlProductLot() != null
                            && !stock.getWhlProductLot().getId().equals(mPart.getWhlProductLot().getId())
                            && stock.getWhpStock() > 0) {
                        mPartStocks.add(stock);
                    }
                }
            }
        }
        //Nustatom layouta
        if(dialogType == DialogType.PROGRESS_OUT) {
            mAdditionalLayoutResId = R.layout.contols_return_assembly_collect_lots;
            // For a return the lot stays fixed to the part's lot; later picks only change the
            // warehouse place.
            mSelectedWhlLotId = part.getWhlProductLot() != null? part.getWhlProductLot().getId() : null;
        } else if(dialogType == DialogType.PROGRESS_IN){
            mAdditionalLayoutResId = R.layout.controls_selection;
        }
    }

    @Override
    public DialogType getDialogType() {
        return mDialogType;
    }

    @Override
    protected void setInfoData() {
        mInfoHolder.setUomType(mUomDataHelper.getCurrentUom().getName());
        if(mDialogType == DialogType.PROGRESS_OUT){
            mInfoHolder.setQuantityType(getContext().getString(R.string.title_collected));
        }
        // Also refreshes the available quantity, which depends on the current selection.
        mInfoHolder.setViewData(getContext(), mItem, ViewDataType.ForAssemblyCollectForLots);
        setAvailableQuantity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Spalva
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), mDialogType.equals(DialogType.PROGRESS_IN)? R.color.color_primary : R.color.color_pastel_orange));
        if(mDialogType == DialogType.PROGRESS_OUT){
            BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(R.string.hint_return));
        }
        // Both extra layouts must contain ll_selection_container with txt_label and txt_selection,
        // or the lookups below fail.
        View v = LayoutInflater.from(getContext()).inflate(mAdditionalLayoutResId, mInfoContainer, false);
        mInfoContainer.addView(v);

        //Dinaminem rodinius teksta
        TextView txtLabel = findViewById(R.id.ll_selection_container).findViewById(R.id.txt_label);
        mTxtSelectionHint = findViewById(R.id.txt_selection);
        txtLabel.setText(mDialogType == DialogType.PROGRESS_IN ? R.string.title_selected_lot : R.string.label_selected_whp);
        mTxtSelectionHint.setText(R.string.hint_select);
        mTxtSelectionHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLotSelectionDialog(false);
            }
        });

        //Apsetupinkim stokukus pagal dialogo tipa
        if(mDialogType == DialogType.PROGRESS_IN) {
            // A return skips auto-selection and instead waits for a place to be picked from the
            // list or scanned.
            findScannedLot();
        } else addBarcodeInputMenu();
    }

    private void findScannedLot() {
        if (mPartStocks != null && mScannedLotId != null) {
            List<StockLot> lotStocks = new ArrayList<>();
            for (StockLot stock : mPartStocks) {
                if (stock.getWhlProductLot() != null && stock.getWhlProductLot().getId().equals(mScannedLotId)) {
                    lotStocks.add(stock);
                }
            }
            // Auto-selects only on exactly one match; with zero or several matching stocks the
            // hint stays for a manual pick.
            if (lotStocks.size() == 1) {
                //Stokukas rastas, pasileidziam stocko parinkimo funkcija
                onLotStockSelected(lotStocks.get(0));
            }
        }
    }

    /**
     * Applies a picked stock, then recomputes the available quantity. Collecting takes both place
     * and lot from the stock; a return passes only its warehouse place on.
     */
    private void onLotStockSelected(StockLot lotStock)
    {
        if(mDialogType == DialogType.PROGRESS_IN)
        {
            mTxtSelectionHint.setVisibility(View.GONE);

            //Issisaugome pasirinkimus
            mSelectedLotStock = lotStock;
            mPart.setSelectedLotStock(lotStock);

            //Susinominame pasirinktus parametrus
            mSelectedWhpId = lotStock.getWarehousePlace() != null? lotStock.getWarehousePlace().getId() : null;
            mSelectedWhlLotId = lotStock.getWhlProductLot() != null? lotStock.getWhlProductLot().getId() : null;

            //Irasom i viewholderi su klickounasu vaizdu
            if(mStockLotViewHolder == null) {
                LinearLayout container = findViewById(R.id.ll_selection_container);
                View view = LayoutInflater.from(getContext()).inflate(R.layout.stock_lot_item, container, false);
                mStockLotViewHolder = new StockLotViewHolder(view);
                // Tapping the shown selection reopens the list so the pick can be changed.
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLotSelectionDialog(false);
                    }
                });
                container.addView(view);
            }
            mStockLotViewHolder.setStockData(getContext(), lotStock, mPart.getQuantityTodo(), false);

        } else onWarehousePlaceSelected(lotStock.getWarehousePlace(), lotStock.getWarehousePlaceId());
        setAvailableQuantity(); //Nustatom galimus kiekius pagal pasirinkima
    }

    /**
     * Shows the chosen place and stores its id. With a null place the display is not updated but
     * whpId is still stored.
     */
    private void onWarehousePlaceSelected(WarehousePlace warehousePlace, String whpId)
    {
        mTxtSelectionHint.setVisibility(View.GONE);

        //Parodom Warehouse places informacija
        if(mWarehousePlaceViewHolder == null) {
            LinearLayout container = findViewById(R.id.ll_selection_container);
            mWarehousePlaceViewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), container);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLotSelectionDialog(false);
                }
            });
        }
        if(warehousePlace != null) {
            mWarehousePlaceViewHolder.setViewData(getContext(), warehousePlace, ViewDataType.ForInfo);
        }

        mSelectedWhpId = whpId;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet()
    {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = super.getValidationSet();
        // Collecting checks the source place and a return checks the destination place; both check
        // the lot id.
        switch (mDialogType)
        {
            case PROGRESS_IN:
            {
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSelectedWhpId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mSelectedWhlLotId));
                return validationTypes;
            }
            case PROGRESS_OUT:
            {
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mSelectedWhpId));
                validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mSelectedWhlLotId));
                return validationTypes;
            }
            default:
                // Unknown dialog types get a set holding only an error entry, dropping the base
                // validations.
                return EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }
    }

    @Override
    protected void sendWSRequest(double quantity)
    {
        switch (mDialogType)
        {
            case PROGRESS_IN:
                WSRequest.registerAssemblyProgressForLots(getContext(), mTaskId, mItemId, mSelectedWhpId, mSelectedWhlLotId , quantity, mPart.isCanExceed(), this);
                break;
            case PROGRESS_OUT:
                // Returns send the quantity negated, for example 3 goes out as -3. Types other
                // than IN and OUT send no request.
                WSRequest.registerAssemblyProgressForLots(getContext(), mTaskId, mItemId, mSelectedWhpId, mSelectedWhlLotId, (-1 * quantity), mPart.isCanExceed(), this);
                break;
        }
    }

    /**
     * Builds the stock list for a selection dialog and shows it. Tapping a row dismisses it and
     * applies that stock. An empty list shows a message and no dialog.
     */
    private void showLotSelectionDialog(boolean showAll)
    {
        //Sukuriam nesutikrinta lotu listu
        List<StockLot> availableStocks = new ArrayList<>();
        for(StockLot stock : mPartStocks)
        {
            //Tikrinam ar valid scanned Lot_id ir ar stockukas sutampa, jei taip, tai ideda, jei
            //ne, rodom visus tiktai tuomet, kai showAll, arba kuomet scannedLot id nera validus
            if( (Utils.isValidId(mScannedLotId) && stock.getWhlProductLot() != null && stock.getWhlProductLot().getId().equals(mScannedLotId))
                    || (showAll)
                    || (!Utils.isValidId(mScannedLotId))){
                availableStocks.add(stock);
            }
        }

        if(availableStocks.size() == 0){
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_stocks), null, null);
            return;
        }

        GenericListAdapter<StockLot> stockListAdapter = new GenericListAdapter<StockLot>(getContext(), availableStocks) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(AssemblyCollectForLotsQuantityDialog.this.getContext()).inflate(R.layout.stock_lot_item, parent, false);
                return new StockLotViewHolder(view);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final StockLot item) {

                StockLotViewHolder viewHolder = (StockLotViewHolder) holder;
                viewHolder.setStockData(AssemblyCollectForLotsQuantityDialog.this.getContext(), item, mDialogType == DialogType.PROGRESS_IN? mPart.getQuantityTodo() : 0, mIsReturnStock);

                viewHolder.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mSelectionDialog != null) mSelectionDialog.dismiss();

                        onLotStockSelected(item);
                    }
                });
            }
        };
        // Replaced on each call so the row click dismisses the dialog that is currently showing.
        mSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.hint_select), stockListAdapter);
        mSelectionDialog.show();
    }

    /**
     * Turns a scanned barcode into a warehouse place through the helper; the place it returns
     * becomes the selection.
     */
    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info)
    {
        //Tik tuomet kai is dest kaip output
        if (mWhpBarcodeHelper == null) {
            mWhpBarcodeHelper = new WhpBarcodeHelper(getContext(), new WhpSelectionListener() {
                @Override
                public void onWhpSelected(WarehousePlace warehousePlace) {
                    onWarehousePlaceSelected(warehousePlace, warehousePlace.getId());
                }
            });
        }
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }
}
