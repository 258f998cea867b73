/*
 * Dialog for entering a picked or returned quantity of one lot-tracked sale collect item and
 * sending it as task progress. The constructor filters the given lot stocks by dialog direction
 * and maps the tab number to a quantity type; onCreate builds the lot row, and for PROGRESS_OUT a
 * warehouse place row, then preselects a scanned or priority lot. Selecting a lot stock, choosing
 * a place in the list dialog, or scanning a place barcode fills mSelectedWhlLotId and
 * mSourceWhpId. getValidationSet checks those ids with mDestWhpId before sendWSRequest posts the
 * signed quantity.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.StatusChangeDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.NoteEditDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.StockLot;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.SaleCollectTask;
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

/**
 * Implements DataChangedListener so it can be passed as the callback to the progress request and
 * to StatusChangeDialog, and BarcodeListener for warehouse place scans.
 */
public class SaleCollectItemLotQuantityDialog extends AbstractTaskItemQuantityDialog implements DataChangedListener, BarcodeListener {

    /**
     * Toolbar menu item ids; addMenuItems and its click listener compare against these, and any
     * other id is passed to the superclass handler.
     */
    private static final int ACTION_EDIT_NOTE = 45;
    private static final int ACTION_STATUS_CHANGE = 46;

    private SaleCollectTask.SaleCollectItemLot mSaleCollectItem;
    /**
     * Lot stocks kept by the constructor filter; both the lot list and automatic preselection read
     * only this list.
     */
    private List<StockLot> mLotStocks;
    private StockLotViewHolder mLotViewHolder;
    private TextView mTxtLotSelectionHint;
    private TextView mTxtWhpSelectionHint;
    private BasicViewHolder mWhpViewHolder;
    /**
     * Lot id and source place id come from the last lot selection; a later place selection
     * overwrites mSourceWhpId alone.
     */
    private String mSelectedWhlLotId;
    private String mSourceWhpId;
    private String mDestWhpId;
    private Knk mProductsKnk;
    /**
     * When this holds a valid id, the lot list is narrowed to stocks of that lot only.
     */
    private String mScannedLotId;
    private int mAdditionalLayoutResId;
    private static final String LOT_SELECTION = "lot_selection";
    private static final String WHP_SELECTION = "whp_selection";
    /**
     * Kept so that a row click can dismiss the list dialog it was opened from.
     */
    private SelectionDialog mSelectionDialog;
    private KnkBarcodeHelper mKnkBarcodeHelper;

    public SaleCollectItemLotQuantityDialog(Context context,
                                            SaleCollectTask.SaleCollectItemLot item,
                                            String barcode,
                                            String taskId,
                                            String destWhpId,
                                            DialogType dialogType,
                                            Knk productsKnk,
                                            List<StockLot> lotStocks,
                                            String scannedLotId,
                                            int tabNo) {
        super(context,
                item,
                barcode,
                taskId,
                item.getId(),
                dialogType);
        mSaleCollectItem = item;
        // Clears any stock chosen in an earlier dialog for the same item, so a selection starts
        // only from this dialog.
        mSaleCollectItem.setSelectedStock(null);
        mLotStocks = new ArrayList<>();
        mProductsKnk = productsKnk;
        mDestWhpId = destWhpId;
        mScannedLotId = scannedLotId;

        switch (tabNo) {
            case 2:
                mQuantityType = QuantityType.Return;
                break;

            case 3:
                mQuantityType = QuantityType.FromCollected;
                break;

            default:
                mQuantityType = QuantityType.Todo;
                break;
        }

        // PROGRESS_IN keeps only stocks with positive place stock. PROGRESS_OUT keeps every stock
        // of the item's own lot, even at zero, plus stocks of other lots only when positive.
        // Stocks without a lot are dropped for PROGRESS_OUT, and other dialog types keep nothing.
        if (lotStocks != null) {
            for (StockLot stock : lotStocks) {
                if (mDialogType == DialogType.PROGRESS_IN &&
                        stock.getWhpStock() > 0) {
                    mLotStocks.add(stock);
                } else if (mDialogType == DialogType.PROGRESS_OUT) {
                    if (stock.getWhlProductLot() != null && item.getWhlProductLot() != null &&
                            stock.getWhlProductLot().getId().equals(item.getWhlProductLot().getId())) {
                        mLotStocks.add(stock);
                    } else if (stock.getWhlProductLot() != null && item.getWhlProductLot() != null &&
                            !stock.getWhlProductLot().getId().equals(item.getWhlProductLot().getId()) &&
                            stock.getWhpStock() > 0) {

                        mLotStocks.add(stock);
                    }
                }
            }
        }

        mAdditionalLayoutResId = R.layout.controls_quantity_for_lots;

        // Preferred unit of measure comes from the shared preference for sale collect tasks.
        mSuggestedUomType = Utils.getStringPref(context, "pref_sale_collect_task_default_uom");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An orange toolbar and an extra return hint mark the FromCollected tab; the other tabs
        // use the primary color.
        mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), mQuantityType.equals(QuantityType.FromCollected) ?
                R.color.color_pastel_orange : R.color.color_primary));
        if (mQuantityType.equals(QuantityType.FromCollected)) {
            BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(R.string.hint_return));
        }
        View v = LayoutInflater.from(getContext()).inflate(mAdditionalLayoutResId, mInfoContainer, false);
        mInfoContainer.addView(v);
        // The quantity field is locked only when the item is auto-quantity and the preference
        // allowing edits of auto quantities is off.
        boolean isQtyDisabled = mSaleCollectItem.isAutoQty() &&
                !Utils.getBooleanPref(getContext(), R.string.pref_edit_auto_quantity_key);
        mEtQuantity.setEnabled(!isQtyDisabled);

        // Prefills the quantity from the scanned product code when it carries a positive amount
        // and puts the cursor at the end.
        if (mProductsKnk != null &&
                mProductsKnk.getKnkQuantity() > 0) {
            mEtQuantity.setText(Utils.roundDoubleToDisplayString(mProductsKnk.getKnkQuantity()));
            mEtQuantity.setSelection(mEtQuantity.getText().length());
        }

        View lotInfoContainer = findViewById(R.id.sel_lot_info);
        TextView txtLabel = (TextView) lotInfoContainer.findViewById(R.id.txt_label);
        mTxtLotSelectionHint = (TextView) lotInfoContainer.findViewById(R.id.txt_selection);
        txtLabel.setText(R.string.title_selected_lot);
        mTxtLotSelectionHint.setText(R.string.hint_select);
        mTxtLotSelectionHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLotSelectionDialog(LOT_SELECTION);
            }
        });

        // The place row exists only for PROGRESS_OUT, so mTxtWhpSelectionHint stays null for other
        // dialog types.
        if (mDialogType == DialogType.PROGRESS_OUT) {
            View whpInfoContainer = findViewById(R.id.sel_whp_info);
            whpInfoContainer.setVisibility(View.VISIBLE);
            TextView txtWhpLabel = (TextView) whpInfoContainer.findViewById(R.id.txt_label);
            mTxtWhpSelectionHint = (TextView) whpInfoContainer.findViewById(R.id.txt_selection);
            txtWhpLabel.setText(R.string.label_selected_whp);
            mTxtWhpSelectionHint.setText(R.string.hint_select);
            mTxtWhpSelectionHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLotSelectionDialog(WHP_SELECTION);
                }
            });
        }

        if (mDialogType == DialogType.PROGRESS_OUT) {
            addBarcodeInputMenu();
        }

        // A valid scanned lot id takes precedence; the priority lot list is used only when there
        // is none.
        if (Utils.isValidId(mScannedLotId)) {
            findScannedLot();
        } else findPriorityLot();

        addMenuItems();
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = super.getValidationSet();
        switch (mDialogType) {
            case NONE:
                return EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext()
                        .getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }

        validationTypes.add(RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mSelectedWhlLotId));
        validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId));
        validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        // Stock taken in is sent positive and any other direction negative, e.g. entering 5 in a
        // PROGRESS_OUT dialog sends -5.
        quantity = mDialogType == DialogType.PROGRESS_IN ? quantity : -1 * quantity;
        WSRequest.registerSaleCollectTaskProductProgress(getContext(), mTaskId, mItemId,
                mSelectedWhlLotId, quantity, mSaleCollectItem.isCanExceed(), mSourceWhpId, mDestWhpId, this);
    }

    /**
     * Selects a lot only when exactly one filtered stock matches the scanned lot; zero or several
     * matches (one lot on several places) leave the choice to the user.
     */
    private void findScannedLot() {
        if (mLotStocks == null || mScannedLotId == null) return;
        List<StockLot> lotStocks = new ArrayList<>();
        for (StockLot stock : mLotStocks) {
            if (stock.getWhlProductLot() != null &&
                    stock.getWhlProductLot().getId().equals(mScannedLotId)) {
                lotStocks.add(stock);
            }
        }
        if (lotStocks.size() == 1) onLotStockSelected(lotStocks.get(0));
    }

    /**
     * Ids are tried in their listed order and the first id with any matching stock wins, e.g.
     * "7;3" with stocks of lots 3 and 7 selects lot 7. Within one id, the first stock in list
     * order is taken.
     */
    private void findPriorityLot() {
        String priorityLotIds = mSaleCollectItem.getPriorityWhlLotIds();
        if (mLotStocks == null || priorityLotIds == null) return;
        String[] ids = priorityLotIds.split(";");
        for (String id : ids) {
            for (StockLot stock : mLotStocks) {
                if (stock.getWhlProductLot() != null && stock.getWhlProductLot().getId().equals(id)) {
                    onLotStockSelected(stock);
                    return;
                }
            }
        }
    }

    /**
     * Records the lot id and the source place from the stock, then shows it in a row that is
     * inflated only on the first selection and reused afterwards. The row's click listener reopens
     * the lot list.
     */
    private void onLotStockSelected(StockLot lotStock) {
        mTxtLotSelectionHint.setVisibility(View.GONE);
        mSaleCollectItem.setSelectedStock(lotStock);
        mSelectedWhlLotId = lotStock.getWhlProductLot() != null ? lotStock.getWhlProductLot().getId() : null;
        mSourceWhpId = lotStock.getWarehousePlace() != null ? lotStock.getWarehousePlace().getId() : null;
        if (mLotViewHolder == null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.sel_lot_info);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.stock_lot_item, container, false);
            mLotViewHolder = new StockLotViewHolder(view);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLotSelectionDialog(LOT_SELECTION);
                }
            });
            container.addView(view);
        }
        if (mDialogType == DialogType.PROGRESS_IN) {
            mLotViewHolder.setStockData(getContext(), lotStock,
                    mDialogType == DialogType.PROGRESS_IN ? mSaleCollectItem.getQuantityTodo() : 0,
                    mIsReturnStock);
        } else {
            mLotViewHolder.isHideWhp = true;
            mLotViewHolder.setCompactStockInfo(getContext(), lotStock);
        }
        // Refreshes the available quantity for the newly selected stock.
        setAvailableQuantity();
    }

    /**
     * Relies on the place row set up in onCreate for PROGRESS_OUT. Overwrites the source place
     * taken from the lot selection; a null place clears the id but leaves the last shown place in
     * the row.
     */
    private void onWarehousePlaceSelected(WarehousePlace warehousePlace) {
        mTxtWhpSelectionHint.setVisibility(View.GONE);
        if (mWhpViewHolder == null) {
            LinearLayout container = (LinearLayout) findViewById(R.id.sel_whp_info);
            mWhpViewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), container);
            mWhpViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLotSelectionDialog(WHP_SELECTION);
                }
            });
        }
        if (warehousePlace != null) {
            mWhpViewHolder.setViewData(getContext(), warehousePlace, ViewDataType.ForInfo);
        }
        mSourceWhpId = warehousePlace != null ? warehousePlace.getId() : null;
    }

    /**
     * Builds the list for either the lot tag or the place tag and shows it in a SelectionDialog;
     * an empty list shows a message instead.
     */
    private void showLotSelectionDialog(String tag) {
        List<StockLot> availableStocks = new ArrayList<>();
        switch (tag) {
            case LOT_SELECTION:
                // With a valid scanned lot id, only stocks of that lot are listed; otherwise every
                // filtered stock is listed.
                for (StockLot stock : mLotStocks) {
                    if (Utils.isValidId(mScannedLotId) && stock.getWhlProductLot() != null &&
                            stock.getWhlProductLot().getId().equals(mScannedLotId)) {
                        availableStocks.add(stock);
                    } else if (!Utils.isValidId(mScannedLotId)) {
                        availableStocks.add(stock);
                    }
                }
                // Priority lots are moved to the front, each group sorted by numeric lot id, so
                // the order in the priority string is not kept. For priority "5;2" and lots 9, 2,
                // 5, 1 the list becomes 2, 5, 1, 9.
                String priorityLotIds = mSaleCollectItem.getPriorityWhlLotIds();
                if(priorityLotIds != null) {
                    String [] ids = priorityLotIds.split(";");
                    List<String> priorityIds = Arrays.asList(ids);
                    if(ids.length != 0) {
                        List<StockLot> priorityLots = new LinkedList<>();
                        List<StockLot> otherLots = new LinkedList<>();
                        for (StockLot stock : availableStocks) {
                            // Membership is checked against the separate priority ids, so id "2"
                            // does not match inside "12;7".
                            if (stock.getWhlProductLot() != null && priorityIds.contains(stock.getWhlProductLot().getId())) {
                                priorityLots.add(stock);
                            } else otherLots.add(stock);
                        }
                        // Orders lots by numeric id; non-numeric ids compare as equal
                        Comparator<StockLot> comp = (s1, s2) -> {
                            if (s1.getWhlProductLot() != null && s2.getWhlProductLot() != null) {
                                try {
                                    Integer i1 = Integer.parseInt(s1.getWhlProductLot().getId());
                                    Integer i2 = Integer.parseInt(s2.getWhlProductLot().getId());
                                    return i1.compareTo(i2);
                                } catch (Exception e) {
                                    return 0;
                                }
                            }
                            return 0;
                        };
                        Collections.sort(priorityLots, comp);
                        Collections.sort(otherLots, comp);
                        List<StockLot> sortedLots = new LinkedList<>();
                        sortedLots.addAll(priorityLots);
                        sortedLots.addAll(otherLots);
                        availableStocks = sortedLots;
                    }
                }
                break;
            // Place choices come from all item stocks rather than the filtered list, skipping
            // blocked incoming stock. They cover the item's own lot at any stock level and other
            // lots only with positive stock.
            case WHP_SELECTION:
                if (mSaleCollectItem.getItemStocks() != null) {
                    List<StockLot> stocks = mSaleCollectItem.getItemStocks();
                    for (StockLot stock : stocks) {

                        if (!stock.isBlockedIncomeStock() && stock.getWhlProductLot() != null &&
                                mSaleCollectItem.getWhlProductLot() != null &&
                                stock.getWhlProductLot().getId().equals(mSaleCollectItem.getWhlProductLot().getId())) {
                            availableStocks.add(stock);
                        } else if (!stock.isBlockedIncomeStock() && stock.getWhlProductLot() != null &&
                                mSaleCollectItem.getWhlProductLot() != null &&
                                !stock.getWhlProductLot().getId().equals(mSaleCollectItem.getWhlProductLot().getId()) &&
                                stock.getWhpStock() > 0) {

                            availableStocks.add(stock);
                        }
                    }
                }
                break;
        }
        if (availableStocks.size() == 0) {
            NotificationUtils.showMessage(getContext(),
                    getContext().getString(R.string.msg_no_stocks),
                    null,
                    null);
            return;
        }
        GenericListAdapter<StockLot> stockListAdapter = new GenericListAdapter<StockLot>(getContext(), availableStocks) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(SaleCollectItemLotQuantityDialog.this.getContext())
                        .inflate(R.layout.stock_lot_item, parent, false);
                return new StockLotViewHolder(view);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, StockLot item) {
                StockLotViewHolder viewHolder = (StockLotViewHolder) holder;
                // Compact rows are used only for the lot list outside PROGRESS_IN; place lists and
                // every PROGRESS_IN list show full stock data.
                if (mDialogType != DialogType.PROGRESS_IN && !tag.equals(WHP_SELECTION)) {
                    viewHolder.isHideWhp = true;
                    viewHolder.setCompactStockInfo(SaleCollectItemLotQuantityDialog.this.getContext(), item);
                } else
                    viewHolder.setStockData(SaleCollectItemLotQuantityDialog.this.getContext(),
                            item,
                            mDialogType == DialogType.PROGRESS_IN ? mSaleCollectItem.getQuantityTodo() : 0,
                            mIsReturnStock);
                // In PROGRESS_IN every row click selects the lot stock; otherwise the place list
                // selects only the place and the lot list selects the lot stock.
                viewHolder.container.setOnClickListener((view) -> {
                    if (mSelectionDialog != null) mSelectionDialog.dismiss();
                    if (mDialogType != DialogType.PROGRESS_IN && !tag.equals(LOT_SELECTION)) {
                        onWarehousePlaceSelected(item.getWarehousePlace());
                    } else onLotStockSelected(item);
                });
            }
        };
        // Stored before showing so that a row click can dismiss this dialog.
        mSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.hint_select), stockListAdapter);
        mSelectionDialog.show();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        if (mKnkBarcodeHelper == null) {
            mKnkBarcodeHelper = new KnkBarcodeHelper(getContext(), null, new KnkListListener() {
                @Override
                public void onKnkListReceived(List<Knk> knks) {
                    if (knks != null) {
                        for (Knk knk : knks) {
                            if (knk.getKnk().equals(KnkTypes.Whp.name())) {
                                onWarehousePlaceSelected(new WarehousePlace(knk.getCode(),
                                        knk.getId(),
                                        knk.getName()));
                            }
                        }
                    }
                }
            });
        }
        mKnkBarcodeHelper.getKnksByBarcode(barcode);
    }

    /**
     * Adds note editing and status change to the toolbar; the listener replaces any earlier one,
     * so other menu ids are forwarded to the superclass handler.
     */
    private void addMenuItems() {
        mToolbar.getMenu().add(Menu.NONE,
                ACTION_EDIT_NOTE,
                Menu.NONE,
                R.string.title_edit_note);

        mToolbar.getMenu().add(Menu.NONE,
                ACTION_STATUS_CHANGE,
                Menu.NONE,
                R.string.title_change_status);

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (ACTION_EDIT_NOTE == menuItem.getItemId()) {
                    NoteEditDialog dialog = new NoteEditDialog(getContext(), mItemId, mSaleCollectItem.getNote(),
                            new NoteEditDialog.NoteChangedListener() {

                                @Override
                                public void onNoteChanged(String note) {
                                    // Keeps the new note on the item and redraws the info block so
                                    // it shows at once.
                                    mSaleCollectItem.setNote(note);
                                    setInfoData();
                                }
                            });
                    dialog.setOwnerActivity(getOwnerActivity());
                    dialog.show();
                    return true;
                } else if (ACTION_STATUS_CHANGE == menuItem.getItemId()) {
                    // This dialog is passed both as the data change listener and as the previous
                    // dialog for the status change dialog.
                    StatusChangeDialog dialog = new StatusChangeDialog(getContext(), mTaskId, mItemId,
                            SaleCollectItemLotQuantityDialog.this);
                    dialog.setOwnerActivity(getOwnerActivity());
                    dialog.setPrevDialog(SaleCollectItemLotQuantityDialog.this);
                    dialog.show();
                    return true;
                } else {
                    return SaleCollectItemLotQuantityDialog.super.onMenuItemClick(menuItem);
                }
            }
        });
    }
}
