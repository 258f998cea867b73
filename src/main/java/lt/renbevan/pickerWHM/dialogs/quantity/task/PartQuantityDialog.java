/*
 * Runs the quantity dialog for one part of an assembly-collect task, either registering collected
 * progress (PROGRESS_IN) or registering a return (PROGRESS_OUT). The constructor derives the
 * quantity type, the controls layout, the return type labels and the initial warehouse place from
 * the part. onCreate makes a tap on the top info list open a stock picker, and for returns it also
 * adds a return-type picker. Choosing a stock row sets mSelectedWhpId, which getValidationSet and
 * sendWSRequest both read; choosing a return type sets mSelectedReturnType and mQuantityType.
 * sendWSRequest depends on those selections and passes this dialog as the last argument of each
 * call.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTask;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockViewHolder;

public class PartQuantityDialog extends AbstractTaskItemQuantityDialog
        implements DataBindListener {

    private AssemblyCollectTask.PartProduct mPart;
    private List<StockProduct> mPartStocks;
    private SelectionDialog mReturnTypeSelectionDialog;
    private SelectionDialog mWarehousePlaceSelectionDialog;
    /**
     * Return type label chosen by the user, compared with the selection_collected and
     * selection_assembly strings; while it is null, a PROGRESS_OUT request is refused.
     */
    private String mSelectedReturnType;
    private List<String> mReturnTypes;
    /**
     * Warehouse place id that is validated and sent with every request; it is null until the part
     * has a selected stock or the user picks one.
     */
    private String mSelectedWhpId;
    /**
     * Tab number given by the caller; only tabs 2 and 3 map a return type to a specific quantity
     * type.
     */
    private int mCurrentTabNo = 0;

    public PartQuantityDialog(Context context, AssemblyCollectTask.PartProduct part, String barcode,
            String taskId, DialogType dialogType, int currentTabNo) {
        super(context, part, barcode, taskId, part.getId(), dialogType);
        mPart = part;
        mPartStocks = part.getPartStocks();
        // Every dialog type other than PROGRESS_IN, including PROGRESS_OUT, starts as Return;
        // choosing a return type changes it later.
        mQuantityType = (dialogType == DialogType.PROGRESS_IN)
                ? QuantityType.Todo : QuantityType.Return;
        // Returns swap in the return-type controls and load the labels from resources; for other
        // types mReturnTypes stays null.
        if (dialogType == DialogType.PROGRESS_OUT) {
            mControlsResId = R.layout.controls_return_type;
            mIsReturnStock = true;
            mReturnTypes = new ArrayList<>(Arrays.asList(
                    getContext().getResources()
                    .getStringArray(R.array.return_types)));
        }

        // Pre-fills the warehouse place from the stock already selected on the part, so validation
        // can pass without opening the picker.
        if (mPart.getSelectedStock() != null) {
            mSelectedWhpId = mPart.getSelectedStock()
                    .getWarehousePlaceId();
        }

        mCurrentTabNo = currentTabNo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For every dialog type, tapping the top info area opens the stock picker.
        mInfoHolder.llTopInfoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWarehousePlaceSelectionDialog();
            }
        });

        // For returns, the hint and the red "select return type" prompt show that a return type
        // must be picked before sending.
        if (mDialogType == DialogType.PROGRESS_OUT) {
            BasicViewHolder.addHintItem(mHintContainer, getContext(),
                    getContext().getString(R.string.hint_return));

            TextView txtReturnType = findViewById(R.id.txt_return_type);
            txtReturnType.setText(getContext().getString(R.string.msg_select_return_type));
            txtReturnType.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
            txtReturnType.setBackgroundColor(ContextCompat
                    .getColor(getContext(), R.color.color_pastel_red));

            mActionsContainer.findViewById(R.id.txt_return_type).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReturnTypeSelectionDialog();
                    // Clears the entered quantity, since picking a return type resets the quantity
                    // type and recomputes the available quantity.
                    mEtQuantity.getText().clear();
                }
            });
        }
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // Adds a warehouse place check to the base set: the source place when collecting, the
        // destination place when returning.
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = super.getValidationSet();
        switch (mDialogType) {
            case PROGRESS_IN: {
                validationTypes.add(RenbevanRequestDataValidator
                        .ValidationType.SOURCE_WHP_ID
                        .withValidationObject(mSelectedWhpId));
                break;
            }
            case PROGRESS_OUT: {
                validationTypes.add(RenbevanRequestDataValidator
                        .ValidationType.DEST_WHP_ID
                        .withValidationObject(mSelectedWhpId));
                break;
            }
            // Any other dialog type drops the base checks and returns a single UNKNOWN_TYPE entry
            // that carries a system error message.
            default: {
                return EnumSet.of(RenbevanRequestDataValidator
                                .ValidationType.UNKNOWN_TYPE
                                .withMessage(getContext()
                                .getString(R.string.msg_system_error,
                                        "UNKNOWN_DIALOG_TYPE")));
            }
        }

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        // There is no default branch, so dialog types other than the two handled here send
        // nothing.
        switch (mDialogType) {
            case PROGRESS_IN: {
                WSRequest.registerAssemblyProgress(getContext(),
                        mTaskId,
                        mItemId,
                        mSelectedWhpId,
                        quantity,
                        mPart.isCanExceed(),
                        this);
                break;
            }
            case PROGRESS_OUT: {
                // With no return type chosen, the user sees an error and no request is made.
                if (mSelectedReturnType == null) {
                    showError(getContext().getString(R.string.msg_select_return_type));
                } else if (mSelectedReturnType.equals(getContext()
                        .getString(R.string.selection_collected))) {
                    // A return of collected quantity goes to the progress endpoint as a negative
                    // amount; for example, entering 5 registers -5.
                    WSRequest.registerAssemblyProgress(getContext(),
                            mTaskId,
                            mItemId,
                            mSelectedWhpId,
                            -1 * quantity,
                            mPart.isCanExceed(),
                            this);
                } else if (mSelectedReturnType.equals(getContext()
                        .getString(R.string.selection_assembly))) {
                    // A return from assembly uses its own call with the positive quantity.
                    WSRequest.registerAssemblyCollectProductReturnFromAssembly(getContext(),
                            mTaskId,
                            mItemId,
                            mSelectedWhpId,
                            quantity,
                            this);
                }
                // A label matching neither resource string reaches here without a request or an
                // error.
                break;
            }
        }
    }

    @Override
    public <T> void bindAdapterData(String adapterTag,
            RecyclerView.ViewHolder viewHolder, T data) {
        // The casts assume the rows built by the adapter from showWarehousePlaceSelectionDialog
        // are StockViewHolder instances holding StockProduct items.
        final StockViewHolder holder = (StockViewHolder) viewHolder;
        final StockProduct productStock = (StockProduct) data;
        // The third argument is true for every dialog type except PROGRESS_IN.
        holder.setStockData(getContext(),
                mPart.getSelectionStockViewData(productStock),
                mDialogType != DialogType.PROGRESS_IN);
        // Selecting a row closes the picker, stores the stock on the part, copies its warehouse
        // place id for validation and requests, refreshes the info header and recomputes the
        // available quantity.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarehousePlaceSelectionDialog != null) {
                    mWarehousePlaceSelectionDialog.dismiss();
                }
                mPart.setSelectedStock(productStock);
                mSelectedWhpId = mPart.getSelectedStock()
                        .getWarehousePlaceId();
                mInfoHolder.setViewData(getContext(),
                        mPart,
                        ViewDataType.ForInfo);
                setAvailableQuantity();
            }
        });
    }

    private void showWarehousePlaceSelectionDialog() {
        // A null or empty stock list shows a message instead of opening an empty picker.
        if (mPartStocks == null || mPartStocks.size() == 0) {
            NotificationUtils.showMessage(getContext(),
                    getContext().getString(R.string.msg_no_stocks),
                    null,
                    null);
        } else {
            // Each call builds a new picker and keeps a reference to it, so that a row click can
            // dismiss it.
            mWarehousePlaceSelectionDialog = new SelectionDialog(getContext(),
                    getContext().getString(R.string.title_select_warehouse_place),
                    GenericListAdapter.getListAdapter(getContext(),
                            mPartStocks,
                            "selection_dialog",
                            R.layout.stock_item_header,
                            this));
            mWarehousePlaceSelectionDialog.show();
        }
    }

    private void showReturnTypeSelectionDialog() {
        // Each row shows a return type label together with the part's matching returnable quantity
        // and unit.
        GenericListAdapter<String> whpListAdapter = new GenericListAdapter<String>(getContext(),
                mReturnTypes) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(PartQuantityDialog.this.getContext())
                        .inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(view);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final String item) {
                BasicViewHolder viewHolder = (BasicViewHolder) holder;
                // A label matching neither resource string is shown with an empty quantity.
                String qtyString = "";

                if (item.equals(PartQuantityDialog.this.getContext().getString(R.string.selection_assembly))) {
                    qtyString = Utils.roundDoubleToDisplayString(
                            mPart.getReturnFromAssembly());
                } else if (item.equals(PartQuantityDialog.this.getContext().getString(R.string.selection_collected))) {
                    qtyString = Utils.roundDoubleToDisplayString(
                            mPart.getReturnFromCollected());
                }

                viewHolder.setSimpleValues(item,
                        PartQuantityDialog.this.getContext().getString(R.string.format_decimal_quantity_plus_uom,
                                qtyString,
                                mPart.getUom()));
                // A row click closes the picker, records the chosen label and applies it to the
                // controls and the quantity type.
                viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReturnTypeSelectionDialog != null) {
                            mReturnTypeSelectionDialog.dismiss();
                        }
                        mSelectedReturnType = item;
                        handleSelectedReturnType();
                    }
                });
            }
        };
        mReturnTypeSelectionDialog = new SelectionDialog(getContext(),
                getContext().getString(R.string.title_return_from), whpListAdapter);
        mReturnTypeSelectionDialog.show();
    }

    private void handleSelectedReturnType() {
        // Switches the prompt from red to the normal colours to show that a choice was made.
        TextView txtReturnType = findViewById(R.id.txt_return_type);
        txtReturnType.setText(mSelectedReturnType);
        txtReturnType.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
        txtReturnType.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_white));
        // Tab 2 returns partial quantities, tab 3 full quantities
        if (mCurrentTabNo == 2) {
            // The assembly label maps to FromAssembly; any other label maps to FromCollected.
            mQuantityType = mSelectedReturnType.equals((getContext()
                    .getString(R.string.selection_assembly)))
                    ? QuantityType.FromAssembly
                    : QuantityType.FromCollected;
        } else if (mCurrentTabNo == 3) {
            mQuantityType = mSelectedReturnType.equals((getContext()
                    .getString(R.string.selection_assembly)))
                    ? QuantityType.FromAssemblyFull
                    : QuantityType.FromCollectedFull;
        } else {
            // On any other tab the quantity type becomes None, whichever return type was picked.
            mQuantityType = QuantityType.None;
        }
        // Recomputes the available quantity for the new quantity type.
        setAvailableQuantity();
    }

}
