/*
 * Quantity dialog for moving a product from a chosen stock's warehouse place to a destination
 * place given at construction. The source place starts as the item's preselected stock, if there
 * is one, and can be changed by tapping the top info list. That tap opens a SelectionDialog of the
 * product's stocks, whose rows this class binds. Picking a stock stores it on the
 * ProductDispenseItem, updates the source id and refreshes the info area. The base dialog reads
 * the validation set and calls sendWSRequest with the entered quantity, using the ids current at
 * that time.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.ProductDispenseItem;
import lt.renbevan.pickerWHM.models.StockProduct;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.viewholders.StockViewHolder;

public class DispenseQuantityDialog extends BaseQuantityDialog implements DataBindListener {

    private ProductDispenseItem mProductDispenseItem;

    /**
     * Kept so that a stock row tap can close the picker; replaced each time the picker opens.
     */
    private SelectionDialog mStockSelectionDialog;

    private String mProductId;
    /**
     * Null when no destination place is given.
     */
    private String mDestWhpId;

    private List<StockProduct> mProductStocks;

    private WarehousePlace mDestWhp;
    /**
     * Null until a stock is picked, unless the item already had a selected stock at construction.
     */
    private String mSourceWhpId;

    public DispenseQuantityDialog(Context context, ProductDispenseItem productDispenseItem, WarehousePlace destWhp){
        super(context, productDispenseItem, null);
        mProductDispenseItem = productDispenseItem;
        mProductStocks = productDispenseItem.getProductStocks();
        mDestWhp = destWhp;
        mProductId = productDispenseItem.getProductId();
        mDestWhpId = (destWhp != null) ? destWhp.getId() : null;

        if(mProductDispenseItem.getSelectedStock() != null){
            mSourceWhpId = mProductDispenseItem.getSelectedStock().getWarehousePlaceId();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint names the destination place passed to the constructor.
        BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(R.string.hint_item_dispense, mDestWhp.getName()));

        mInfoHolder.llTopInfoList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createStockSelectionDialog();
            }
        });
    }

    @Override
    protected int getDialogTitleResId() {
        return R.string.cat_product_dispense;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_available;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // Read when the base dialog asks, so a stock picked after opening is what gets validated.
        return EnumSet.of(RenbevanRequestDataValidator.ValidationType.PRODUCT_ID.withValidationObject(mProductId),
                RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId),
                RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));
    }

    @Override
    protected void sendWSRequest(double quantity) {
        WSRequest.registerQuickProductRearrangeProduct(getContext(), mProductId, quantity, mSourceWhpId, mDestWhpId, this);
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T data) {
        // Rows show display data that the item derives for each stock, not the raw stock fields.
        StockViewHolder stockHolder = (StockViewHolder) holder;
        final StockProduct stock = (StockProduct) data;

        stockHolder.setStockData(getContext(), mProductDispenseItem.getSelectionStockViewData(stock), false);

        stockHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProductDispenseItem.setSelectedStock(stock);
                mSourceWhpId = stock.getWarehousePlaceId();
                // Runs after the new stock is stored on the item, so the refresh sees the updated
                // selection.
                setInfoData();
                if(mStockSelectionDialog != null){
                    mStockSelectionDialog.dismiss();
                }
            }
        });
    }

    private void createStockSelectionDialog(){
        // With no stocks, only a message is shown and no picker opens, so mStockSelectionDialog
        // keeps its previous value.
        if(mProductStocks == null || mProductStocks.size() == 0){
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_stocks), null, null);
            return;
        }
        mStockSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.title_choose_item),
                GenericListAdapter.getListAdapter(getContext(), mProductStocks, getContext().getString(R.string.title_select_warehouse_place),
                        R.layout.stock_item_header, this));
        mStockSelectionDialog.show();
    }
}
