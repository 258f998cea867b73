/*
 * Runs a warehouse-place inventory task. The task arrives as JSON, is parsed with Gson, and its
 * items are shown in one list fragment. Tapping an item opens a quantity dialog in PROGRESS_IN
 * mode, and a long press offers a return (PROGRESS_OUT), sticker printing or product info. A
 * scanned barcode is resolved to a product by ProductBarcodeHelper, which calls back
 * onProductSelected. Lot-tracked products without a lot first pass through
 * LotStockSelectionDialog, whose callback sets the lot and calls onProductSelected again. mBarcode
 * and mGs1Info carry the latest scan to those dialogs, and list taps clear mBarcode.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.dialogs.LotStockSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.RenbevanActionSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.InventoryWhpItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask.InventoryWhpItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class InventoryWhpTaskActivity extends BaseTaskActivity implements ProductSelectionListener {
    private InventoryWhpTask mInventoryWhpTask;
    private LotStockSelectionDialog mLotStockSelectionDialog;
    private BaseQuantityDialog mQuantityDialog;

    private ProductBarcodeHelper mProductBarcodeHelper;

    /**
     * Latest scan state: mGs1Info supplies the expiry for the lot dialog, and mBarcode goes to the
     * quantity dialog. mBarcode is null when that dialog is opened from the list.
     */
    private Gs1BarcodeInfo mGs1Info;
    private String mBarcode;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.InventoryWhpTask;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty inventory does not block the state change. It shows a warning whose OK
                // handler goes on to the same state-change dialog as the non-empty branch.
                if (mInventoryWhpTask.hasNoItems()) {
                    NotificationUtils.showMessage(InventoryWhpTaskActivity.this, getString(R.string.msg_no_items_in_inventory), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            createTaskStateChangeDialog(mInventoryWhpTask.getId());
                        }
                    }, null);
                } else {
                    createTaskStateChangeDialog(mInventoryWhpTask.getId());
                }
            }
        };
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            mInventoryWhpTask = gson.fromJson(response.getString("Order"), InventoryWhpTask.class);
            // Gson fills an item's lot and product separately, so each lot gets its product's
            // minimum validity days here. Items lacking either one are left unchanged, and a null
            // item list skips the loop.
            if (mInventoryWhpTask.getItems() != null)
                for (InventoryWhpItem item: mInventoryWhpTask.getItems()) {
                    if (item.getWhlProductLot() != null && item.getProduct() != null) {
                        item.getWhlProductLot().minValidityDays = item.getProduct().getMinValidityDays();
                    }
                }
            checkInfoFragmentStatus(mInventoryWhpTask);

        } catch (Exception ex) {
            handleError(true);
            NotificationUtils.notificationError(this, ex.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object obj) throws Exception {
        super.checkInfoFragmentStatus(obj);
        setListData();
    }

    private void setListData() {
        List<InventoryWhpItem> listData = new ArrayList<>();

        // A null task or null item list still adds the fragment, with an empty list.
        if (mInventoryWhpTask != null && mInventoryWhpTask.getItems() != null) {
            listData.addAll(mInventoryWhpTask.getItems());
        }
        addListFragment(getString(R.string.title_tq_quantity), null, listData, R.layout.simple_header_item);
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, final T data) {
        BasicViewHolder basicHolder = (BasicViewHolder) holder;
        basicHolder.setQuantityType(tag);
        basicHolder.setViewData(this, data, ViewDataType.ForList);
        basicHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared so a list tap does not pass on the barcode from an earlier scan.
                mBarcode = null;
                InventoryWhpItem item = (InventoryWhpItem) data;
                showQuantityDialog(data, item.getProductId(), DialogType.PROGRESS_IN);
            }
        });

        basicHolder.cvItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                new RenbevanActionSelectionDialog(InventoryWhpTaskActivity.this, new RenbevanActionSelectionDialog.IRenbevanQuickSelectionListener() {
                    @Override
                    public void onItemSelected(int res) {
                        mBarcode = null;
                        if (res == R.string.title_tq_return) {
                            InventoryWhpItem item = (InventoryWhpItem) data;
                            showQuantityDialog(data, item.getProductId(), DialogType.PROGRESS_OUT);
                        } else if (res == R.string.title_sticker_printing)
                            LongClickHelper.showStickerPrintingDialog(InventoryWhpTaskActivity.this, data);
                        else if (res == R.string.title_product_info)
                            LongClickHelper.showProductInfo(InventoryWhpTaskActivity.this, data);
                    }
                }, R.string.title_tq_return, R.string.title_sticker_printing, R.string.title_product_info);

                // Returning true consumes the long press, so the click listener does not also open
                // a quantity dialog.
                return true;
            }
        });
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1Info) {
        // Scans are ignored while a lot is being chosen. Otherwise mBarcode could change before
        // the lot callback opens the quantity dialog that reads it.
        if (isVisibleDialog(mLotStockSelectionDialog)) {
            return;
        }

        mGs1Info = gs1Info;
        // For a valid GS1 barcode, the product barcode extracted from it is used. Any other scan
        // uses the raw string.
        if (gs1Info == null || !gs1Info.isValidGs1Barcode()) {
            mBarcode = barcode;
        } else {
            mBarcode = gs1Info.getBarcode();
        }

        // The helper is created lazily on the first scan and reused after that, tagged with this
        // task's document type.
        if (mProductBarcodeHelper == null) {
            mProductBarcodeHelper = new ProductBarcodeHelper(this, this);
            mProductBarcodeHelper.mDocumentType = "whltask$whpinventory";
        }
        mProductBarcodeHelper.getProductByBarcode(mBarcode);
    }

    @Override
    public void onProductSelected(Product product) {
        // Example: a lot-stock product scanned without a lot opens the lot dialog. Its callback
        // sets the lot, so the second call to this method takes the else branch and opens the
        // quantity dialog.
        if (product.isLotStockType() && product.getWhlProductLot() == null ) {
            showStockSelectionDialog(product);
        } else {
            InventoryWhpItem item = new InventoryWhpItem(product);
            showQuantityDialog(item, product.getId(), DialogType.PROGRESS_IN);
        }
    }

    private void showStockSelectionDialog(final Product product) {
        // A plain (non-GS1) barcode leaves no GS1 info, so there is no expiry to pass on
        String expiry = mGs1Info != null ? mGs1Info.getExpiryAsApiDateFormat() : null;
        mLotStockSelectionDialog = new LotStockSelectionDialog(this, product, expiry, (WhlProductLot arg) -> {
            // Same min-validity copy as in onDataReceived, applied to the chosen lot.
            arg.minValidityDays = product.getMinValidityDays();
            product.setWhlProductLot(arg);
            onProductSelected(product);
            return null;
        });
        showDialog(mLotStockSelectionDialog);
    }

    private void showQuantityDialog(Object data, String productId, DialogType dialogType) {
        // Any previous quantity dialog is closed before the field is replaced, so only one is left
        // showing.
        dismissDialog(mQuantityDialog);
        // Requires mInventoryWhpTask to be loaded, since its id identifies the task to the dialog.
        mQuantityDialog = new InventoryWhpItemQuantityDialog(this, data, mBarcode, mInventoryWhpTask.getId(), productId, dialogType);
        showDialog(mQuantityDialog);
    }
}
