/*
 * Runs the inventory-count screen: after the task document is loaded, the refresh button fetches
 * the counted items together with their units of measure and product groups. The items are shown
 * in three tabs: all items, items counted below the expected quantity, and items counted above it.
 * Each tab is narrowed by the search text typed in the menu. Once the task is started, tapping a
 * row or scanning a barcode opens a quantity dialog for that item. The item list and the filter
 * text are the shared state: every path that changes either one calls setListData to rebuild the
 * tabs.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchView.OnQueryTextListener;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.dialogs.ProductQuantityDialog;
import lt.renbevan.pickerWHM.models.Uom;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.tasks.InventoryTask;
import lt.renbevan.pickerWHM.models.tasks.InventoryTask.InventoryItem;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.WSRequest.WSRequestListener;
import lt.renbevan.pickerWHM.utils.helpers.LongClickHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class InventoryTaskActivity extends BaseTaskActivity implements OnQueryTextListener {

    private Button mBtnRefresh;
    private SearchView mItemFilter;

    private InventoryTask mInventoryTask;

    /**
     * Units and product groups from the last items response; getInventoryItems attaches them to
     * every loaded item.
     */
    private ArrayList<Uom> mUoms = new ArrayList<Uom>();
    private ArrayList<BaseRenbevanObject> mProductGroups = new ArrayList<BaseRenbevanObject>();

    /**
     * Master list read by setListData, findProduct and onItemChanged; each successful refresh that
     * carries Items replaces it wholesale.
     */
    private ArrayList<InventoryItem> mInventoryItems = new ArrayList<InventoryItem>();

    private ProductQuantityDialog mProductQuantityDialog;
    /**
     * Current search text, where empty means no filtering; it is kept across refreshes, so
     * reloaded lists stay filtered.
     */
    private String mFilter = "";

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.InventoryTasks;
    }

    @Override
    protected OnClickListener getTaskStateChangeListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mIsTaskStarted)
                    createTaskStateChangeDialog(mInventoryTask.getId());
                else
                    initTask();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        mBtnRefresh = (Button) LayoutInflater.from(this).inflate(R.layout.controls_button, mHeaderContainer, false);
        mBtnRefresh.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue));
        mBtnRefresh.setText(getString(R.string.btn_refresh));
        mHeaderContainer.addView(mBtnRefresh);

        // Refresh is this class's path for loading items from the server.
        mBtnRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getInventoryItems();
            }
        });
    }

    @Override
    public void onDataReceived(JSONObject result) {

        try {

            Gson gson = new Gson();
            // Only the task document is parsed here; the item lists come from getInventoryItems.
            mInventoryTask = gson.fromJson(result.getString("Document"), InventoryTask.class);
            checkInfoFragmentStatus(mInventoryTask);

        } catch (Exception e) {

            this.handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void checkInfoFragmentStatus(Object baseTask) throws Exception {

        super.checkInfoFragmentStatus(baseTask);
        // Rebuilds the tabs from the items currently held, which stay empty until a refresh loads
        // them.
        setListData();
    }

    @Override
    public void handleError(boolean enable) {

        super.handleError(enable);
        mBtnRefresh.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {

        if (mIsTaskStarted)
            findProduct(barcode);
    }

    private void setListData() {

        // With a null master list the tabs are left as they are.
        if (mInventoryItems == null)
            return;

        List<InventoryItem> filteredInventoryItems = filterList(mInventoryItems, mFilter);
        List<InventoryItem> missingItems = new ArrayList<InventoryItem>();
        List<InventoryItem> surplusItems = new ArrayList<InventoryItem>();

        // Items are classified from the whole list and filtered afterwards, which gives the same
        // tabs as filtering first. Example: expected 10 and counted 7 goes to missing, counted 12
        // goes to surplus, and counted 10 appears only in the inventory tab.
        for (InventoryItem item : mInventoryItems) {

            if (item.getQuantityInv() < item.getQuantity())
                missingItems.add(item);

            else if (item.getQuantityInv() > item.getQuantity())
                surplusItems.add(item);
        }

        missingItems = filterList(missingItems, mFilter);
        surplusItems = filterList(surplusItems, mFilter);

        // These titles are also the adapter tags that bindAdapterData passes on to
        // setQuantityType.
        addListFragment(getString(R.string.title_tq_inventory), null, filteredInventoryItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_missing), null, missingItems, R.layout.simple_header_item);
        addListFragment(getString(R.string.title_tq_surplus), null, surplusItems, R.layout.simple_header_item);
    }

    public List<InventoryItem> filterList(List<InventoryItem> sourceItems, final String filterText) {

        List<InventoryItem> filteredItems = new ArrayList<InventoryItem>();

        if (sourceItems == null)
            return filteredItems;

        // An empty filter copies every item; otherwise a row matches when its product name or code
        // contains the filter, ignoring case, so "ab" matches code "XAB-1". A new list is always
        // returned, and the source is left untouched.
        if (filterText.isEmpty()) {

            filteredItems.addAll(sourceItems);

        } else {

            String filter = filterText.toLowerCase();

            for (InventoryItem item : sourceItems) {

                if (item.getProduct().getName().toLowerCase().contains(filter) ||
                        item.getProduct().getCode().toLowerCase().contains(filter)) {

                    filteredItems.add(item);
                }
            }
        }

        return filteredItems;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, final T data) {

        final BasicViewHolder itemViewHolder = (BasicViewHolder) holder;
        // The tab tag tells the holder which quantity view to show, since all three tabs hold the
        // same item type.
        itemViewHolder.setQuantityType(adapterTag);
        itemViewHolder.setViewData(this, data, ViewDataType.ForList);
        itemViewHolder.cvItem.setOnClickListener(new OnClickListener() {
            @Override

            public void onClick(View v) {

                // Long-press works at any time, but quantity editing opens only after the task has
                // started.
                if (mIsTaskStarted) {
                    InventoryItem item = (InventoryItem) data;
                    showQuantityDialog(item);
                }
            }
        });

        itemViewHolder.cvItem.setOnLongClickListener(LongClickHelper.getBaseLongClickHelper(this, data));
    }

    private void showQuantityDialog(InventoryItem foundItem) {

        // The previous dialog is dismissed first, so only one quantity dialog is open at a time.
        dismissDialog(mProductQuantityDialog);
        mProductQuantityDialog = new ProductQuantityDialog(InventoryTaskActivity.this, foundItem, mInventoryTask.getId());
        showDialog(mProductQuantityDialog);
    }

    public void findProduct(String barcode) {

        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(InventoryTaskActivity.this);
        progressDialog.show();

        WSRequest.WSRequestListener listener = new WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {

                try {

                    if (!result.isNull("Product")) {

                        Gson gson = new Gson();
                        // The whole response object is mapped to an InventoryItem, because the
                        // check above shows that it carries a Product.
                        InventoryItem foundItem = gson.fromJson(result.toString(), InventoryItem.class);

                        //use the existing inventory item if the product is already in the list
                        for (InventoryItem item : mInventoryItems) {
                            // If the product is already listed, the dialog edits that list
                            // instance instead of a detached copy.
                            if (item.isSameProduct(foundItem.getProduct())) {
                                foundItem = item;
                                break;
                            }
                        }

                        // A response without a Product opens no dialog; the progress dialog still
                        // closes in finally.
                        showQuantityDialog(foundItem);
                    }
                } catch (Exception e) {
                    NotificationUtils.notificationException(InventoryTaskActivity.this, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {

                progressDialog.dismiss();
                // A wrong result status is reported as item-not-found, quoting the scanned
                // barcode.
                String message = getString(R.string.msg_item_with_barcode_not_found, barcode);
                NotificationUtils.notificationError(InventoryTaskActivity.this, message);
            }

            @Override
            public void onError(String errorMessage) {

                progressDialog.dismiss();
                NotificationUtils.notificationError(InventoryTaskActivity.this, errorMessage);
            }
        };

        WSRequest.findProduct(this, barcode, null, false, listener);
    }

    public void getInventoryItems() {

        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(InventoryTaskActivity.this);
        progressDialog.show();

        WSRequest.WSRequestListener listener = new WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {

                try {

                    Gson gson = new Gson();

                    // Each section is optional: a null or missing key leaves the previously held
                    // list in place.
                    if (!result.isNull("Items"))
                        mInventoryItems = gson.fromJson(result.getString("Items"), new TypeToken<List<InventoryItem>>() {
                        }.getType());

                    if (!result.isNull("UoMs"))
                        mUoms = gson.fromJson(result.getString("UoMs"), new TypeToken<List<Uom>>() {
                        }.getType());

                    if (!result.isNull("PGroups"))
                        mProductGroups = gson.fromJson(result.getString("PGroups"), new TypeToken<List<BaseRenbevanObject>>() {
                        }.getType());

                    if (mInventoryItems != null) {
                        // Every item gets the full unit and group lists from this response.
                        for (InventoryItem item : mInventoryItems) {
                            item.setUom(mUoms);
                            item.setProductGroup(mProductGroups);
                        }
                    }
                } catch (JSONException e) {
                    NotificationUtils.notificationError(InventoryTaskActivity.this, e.getMessage());
                } finally {
                    // The tabs are rebuilt in finally, so even a parse failure refreshes them from
                    // whatever was loaded; the wrong-status and error paths below do not rebuild.
                    setListData();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {

                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(InventoryTaskActivity.this, result);
            }

            @Override
            public void onError(String errorMessage) {

                progressDialog.dismiss();
                NotificationUtils.notificationError(InventoryTaskActivity.this, errorMessage);
            }
        };

        // Needs mInventoryTask from onDataReceived for the task id.
        WSRequest.getInventoryItems(this, mInventoryTask.getId(), listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.search_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        // The menu's search view sends its text changes to this activity's query listener.
        mItemFilter = (SearchView) searchItem.getActionView();
        mItemFilter.setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submit adds nothing, because filtering already runs on each text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Each text change re-filters and rebuilds all three tabs.
        mFilter = query;
        setListData();
        return false;
    }

    public void onItemChanged(InventoryItem changedItem) {

        // An item without an id is new, such as a scanned product not yet in the list, so it is
        // appended; an item with an id is not added again, and only the tabs are rebuilt.
        if (changedItem.getId() == null)
            mInventoryItems.add(changedItem);

        setListData();
    }
}
