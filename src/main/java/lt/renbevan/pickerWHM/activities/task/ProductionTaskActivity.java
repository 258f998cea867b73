/*
 * Shows a production task's product and material lists and records material handling. A preference
 * read in onCreate picks the mode. In insert mode, a scan is resolved to a product and opens a
 * ProductionQuantityDialog to insert it, and tapping a material opens it for modification.
 * Otherwise the user first scans a warehouse place, which WhpBarcodeHelper reports through
 * onWhpSelected. Later scans are matched to materials at that place and opened in a
 * ProductionDialog. Material actions and scans work only after the task is started. onDataChanged
 * clears the chosen place and reloads the task.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.ProductionDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.RenbevanActionSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.task.ProductionQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.ProductionTask;
import lt.renbevan.pickerWHM.models.tasks.ProductionTask.ProductionItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

public class ProductionTaskActivity extends BaseTaskActivity implements WhpSelectionListener {
    private ProductionTask mProductionTask;
    private ProductionDialog mProductionDialog;
    private ProductionQuantityDialog mProductionQuantityDialog;
    private SelectionDialog mItemSelectionDialog;
    private ProductBarcodeHelper mProductBarcodeHelper;
    /**
     * Source warehouse place for the standard mode. It is null until a place is scanned and is
     * reset after every data change.
     */
    private WarehousePlace mSourceWhp;

    private WhpBarcodeHelper mWhpBarcodeHelper;
    private Status mStatus;
    private boolean mIsInsertMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String prefMode = Utils.getStringPref(this, getString(R.string.pref_production_mode_key));
        // String.equals(null) is false, so a missing preference falls back to the standard
        // place-then-item mode.
        mIsInsertMode = getString(R.string.value_mode_insert).equals(prefMode);
    }

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.ProductionTasks;
    }

    @Override
    protected View.OnClickListener getTaskStateChangeListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until the task is started, the button starts it instead of offering a state
                // change.
                if (mIsTaskStarted) {
                    createTaskStateChangeDialog(mProductionTask.getId());
                } else {
                    initTask();
                }
            }
        };
    }

    @Override
    public <T> void bindAdapterData(String tag, RecyclerView.ViewHolder holder, T data) {
        BasicViewHolder basicHolder = (BasicViewHolder) holder;
        basicHolder.setViewData(this, data, ViewDataType.ForList);
        // Listeners go only on rows of the materials list, and only once the task is started.
        // Product rows and unstarted tasks stay read-only. The tag matches the title passed in
        // setListData.
        if (tag.equals(getString(R.string.title_materials)) && mIsTaskStarted) {
            basicHolder.cvItem.setOnClickListener(view -> {
                if (mIsInsertMode) {
                    showModifyDialog((ProductionItem) data);
                } else {
                    showProductionDialog((ProductionItem) data);
                }
            });

            basicHolder.cvItem.setOnLongClickListener(view -> {
                new RenbevanActionSelectionDialog(this, res -> {
                    if (res == R.string.title_delete_item) {
                        // Deletion runs only from the confirmation's positive handler. The item's
                        // own id and product id are sent to the server.
                        NotificationUtils.showMessage(this, getString(R.string.msg_delete_item), (dialogInterface, i) -> {
                            ProductionItem item = (ProductionItem) data;
                            removeProductionMaterial(item.getId(), item.getProductId());
                        }, null);
                    } else if (res == R.string.title_product_info) {
                        LongClickHelper.showProductInfo(this, data);
                    }
                }, R.string.title_delete_item, R.string.title_product_info);
                return true;
            });
        }
    }

    @Override
    public void onDataReceived(JSONObject response) {
        try {
            Gson gson = new Gson();
            mProductionTask = gson.fromJson(response.getString("Order"), ProductionTask.class);
            checkInfoFragmentStatus(mProductionTask);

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

    @Override
    public void onDataChanged() {
        // Clearing the place before reloading means that, in standard mode, the next scan is
        // treated as a warehouse place again.
        mSourceWhp = null;
        getTaskInfo();
        setHint();
    }

    @Override
    public void onWhpSelected(WarehousePlace whp) {
        mSourceWhp = whp;
        setHint();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans are ignored until the task is started.
        if (!mIsTaskStarted) {
            return;
        }
        // Every open dialog is closed first, so each scan starts from a clean screen.
        if (mProductionDialog != null) {
            mProductionDialog.dismiss();
        }
        if (mItemSelectionDialog != null) {
            mItemSelectionDialog.dismiss();
        }
        if (mProductionQuantityDialog != null) {
            dismissDialog(mProductionQuantityDialog);
        }
        if (mIsInsertMode) {
            // A helper per scan, so its listener opens the insert dialog with this scan's barcode.
            mProductBarcodeHelper = new ProductBarcodeHelper(this, (ProductSelectionListener) product -> showInsertDialog(product, barcode));
            mProductBarcodeHelper.getProductByBarcode(barcode);
        } else {
            // Example: with a place chosen, a barcode matching no material at that place shows an
            // error. One match opens the production dialog directly, and two or more open a
            // selection list.
            if (mSourceWhp != null) {
                List<ProductionItem> itemList = ProductionTask.getAvailableMaterials(barcode, mSourceWhp.getId(), mProductionTask.getMaterials());
                if (itemList == null || itemList.size() == 0) {
                    NotificationUtils.notificationError(this, getString(R.string.msg_item_with_barcode_not_found, barcode));
                } else {
                    if (itemList.size() == 1) {
                        ProductionItem item = itemList.get(0);
                        showProductionDialog(item);
                    } else {
                        showSelectionDialog(itemList);
                    }
                }
            } else {
                // With no place chosen, the barcode is looked up as a warehouse place. The helper
                // is created once and reports back through onWhpSelected.
                if (mWhpBarcodeHelper == null) {
                    mWhpBarcodeHelper = new WhpBarcodeHelper(this, this);
                }
                mWhpBarcodeHelper.getWhpByBarcode(barcode);
            }
        }
    }

    public void setListData() {
        int hint;

        // Marks every material item as a material before listing. The products list is passed as
        // it is. Requires mProductionTask to be loaded.
        if (mProductionTask.getMaterials() != null) {
            for (ProductionItem materialItem: mProductionTask.getMaterials()) {
                materialItem.setMaterial(true);
            }
        }
        // The initial hint depends only on the mode, because a fresh load has no place chosen yet.
        if (mIsInsertMode) {
            hint = R.string.msg_scan_product;
        } else {
            hint = R.string.hint_scan_whp_barcode;
        }

        addListFragment(getString(R.string.title_products), null, mProductionTask.getProducts(), R.layout.simple_header_item);
        addListFragment(getString(R.string.title_materials), getString(hint), mProductionTask.getMaterials(), R.layout.simple_header_item);
    }

    private void showProductionDialog(ProductionItem item) {
        // In standard mode, tapping a material before a place is scanned only shows an error.
        if (mSourceWhp == null) {
            NotificationUtils.notificationError(this, getString(R.string.msg_undef_source_whp));
            return;
        }
        mProductionDialog = new ProductionDialog(this, mProductionTask.getId(), item, mSourceWhp, this);
        mProductionDialog.setOwnerActivity(this);
        mProductionDialog.show();
    }

    private void showInsertDialog(Product product, String barcode) {
        // Insert passes no item id but does pass the scanned barcode. Modify, below, passes the
        // existing item id and no barcode.
        mProductionQuantityDialog = new ProductionQuantityDialog(this, product, mTaskId, null, product.getId(), DialogType.INSERT, barcode);
        showDialog(mProductionQuantityDialog);
    }

    private void showModifyDialog(ProductionItem item) {
        mProductionQuantityDialog = new ProductionQuantityDialog(this, item, mTaskId, item.getId(), item.getProductId(), DialogType.MODIFY, null);
        showDialog(mProductionQuantityDialog);
    }

    private void showSelectionDialog(List<ProductionItem> itemList) {
        if (mItemSelectionDialog != null) {
            mItemSelectionDialog.dismiss();
        }
        // Rows use the materials title as their tag and this activity as the adapter's listener,
        // the same tag the materials fragment uses.
        mItemSelectionDialog = new SelectionDialog(this, getString(R.string.title_materials), GenericListAdapter.getListAdapter(this, itemList, getString(R.string.title_materials), R.layout.simple_header_item, this));
        mItemSelectionDialog.setOwnerActivity(this);
        mItemSelectionDialog.show();
    }

    /**
     * Insert mode always asks for a product. The standard mode asks for a place until one is
     * chosen, then asks for an item.
     */
    private void setHint() {
        int hint;
        if (mIsInsertMode) {
            hint = R.string.msg_scan_product;
        } else if (mSourceWhp == null) {
            hint = R.string.hint_scan_whp_barcode;
        } else {
            hint = R.string.hint_scan_item;
        }
        changeHint(getString(R.string.title_materials), getString(hint));
    }

    /**
     * The first parameter receives the material item's id. The progress dialog stays up until one
     * of the three outcomes. Success goes through onDataChanged, which reloads the task and clears
     * the chosen place.
     */
    private void removeProductionMaterial(String taskdId, String productId) {
        ProgressDialog pDialog = ProgressUtils.getProgressDialog(this);
        pDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                pDialog.dismiss();
                onDataChanged();
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                pDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(ProductionTaskActivity.this, response);
            }

            @Override
            public void onError(String errorMessage) {
                pDialog.dismiss();
                NotificationUtils.notificationError(ProductionTaskActivity.this, errorMessage);
            }
        };
        WSRequest.removeProductionMaterial(this,  mTaskId, taskdId, productId, requestListener);
    }
}
