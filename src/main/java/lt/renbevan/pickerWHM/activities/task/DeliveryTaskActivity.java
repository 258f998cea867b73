/*
 * Runs the delivery-task screen: it parses a delivery task from the server response and shows its
 * packages, documents and products in three list tabs. Choosing a document, from its row or
 * through the header view, narrows the package and product tabs to that document. Tapping a
 * package row or scanning a barcode, once the task is started, asks the server for that package
 * and opens an assign dialog for it. The selected document is the shared state: setListData
 * filters by it, and the assign dialog receives it. Any change reported back reloads the whole
 * task.
 */
package lt.renbevan.pickerWHM.activities.task;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.dialogs.PackageAssignDialog;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask.DeliveryProduct;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask.Document;
import lt.renbevan.pickerWHM.models.tasks.DeliveryTask.Package;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.WSRequest.WSRequestListener;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliveryTaskActivity extends BaseTaskActivity {

    private Status mStatus;
    private DeliveryTask mDeliveryTask;
    private TextView mTxtDocumentName, mTxtDocumentAddress, mTxtNoDocument;

    /**
     * Header view built in onCreate; handleError hides it in the error state and shows it again
     * when the error is cleared.
     */
    private View mDocSelection;

    /**
     * Document picked in the operations tab, or null for no filter; setListData narrows packages
     * and products by its id, and findPackage passes it to the assign dialog.
     */
    private Document mSelectedDocument;
    /**
     * Only one assign dialog is kept: findPackage dismisses the previous one before creating the
     * next.
     */
    private PackageAssignDialog mPackageAssignDialog;

    @Override
    protected void setTaskType() {
        mCategoryType = CategoryTypes.DeliveryTasks;
    }

    @Override
    protected OnClickListener getTaskStateChangeListener() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Before the task is started this button starts it; after that, it opens the
                // state-change dialog for this task's id.
                if (mIsTaskStarted)
                    createTaskStateChangeDialog(mDeliveryTask.getId());
                else
                    initTask();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflated against the header container without attaching, then added explicitly, so the
        // container's layout params apply to it.
        mDocSelection = LayoutInflater.from(this).inflate(R.layout.delivery_selected_operation, mHeaderContainer, false);
        mHeaderContainer.addView(mDocSelection);

        mTxtDocumentName  = mDocSelection.findViewById(R.id.txt_name);
        mTxtDocumentAddress  = mDocSelection.findViewById(R.id.txt_address);
        mTxtNoDocument = mDocSelection.findViewById(R.id.msg_select_operation);

        mDocSelection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a tap moves the pager to index 2 with animation; with a
                // document selected, a tap clears the selection and restores the unfiltered lists.
                if (mSelectedDocument == null)
                    mViewPager.setCurrentItem(2, true);
                else
                    selectDocument(null);
            }
        });
    }

    @Override
    public void onDataReceived(JSONObject result) {

        try {

            Gson gson = new Gson();
            // The Delivery field is mapped whole by Gson, and its Status field is read again from
            // the same object as its own type; a missing key or bad JSON falls into the catch
            // below.
            mDeliveryTask = gson.fromJson(result.getString("Delivery"), DeliveryTask.class);
            mStatus = gson.fromJson(result.getJSONObject("Delivery").getString("Status"), Status.class);
            checkInfoFragmentStatus(mDeliveryTask);

        } catch (Exception e) {

            this.handleError(true);
            NotificationUtils.notificationError(this, e.getMessage());
        }
    }

    @Override
    public void handleError(boolean enable) {

        super.handleError(enable);
        mDocSelection.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    @Override
    public void checkInfoFragmentStatus(Object baseTask) throws Exception {

        super.checkInfoFragmentStatus(baseTask);
        // The tabs are rebuilt after the base class has handled the task, so every task response
        // refreshes all three lists.
        setListData();
    }

    @Override
    public void onDataChanged() {
        // Any reported change reloads the whole task from the server instead of patching local
        // data.
        getTaskInfo();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {

        // Scans are ignored until the task is started.
        if (mIsTaskStarted)
            findPackage(barcode);
    }

    @SuppressWarnings("unchecked")
    private void setListData() {

        List<DeliveryTask.Package> packages;
        List<DeliveryTask.DeliveryProduct> products;

        if (mSelectedDocument != null) {
            // Packages and products are narrowed by the selected document's id, while documents
            // below stay unfiltered so another one can be picked.
            packages = mDeliveryTask.getFilteredDeliveryPackages(mSelectedDocument.getId());
        } else {
            packages = mDeliveryTask.getPackages();
        }

        // The package list is sorted in place by Package's natural order. When no document is
        // selected this may reorder the task's own list too. A task without packages has none.
        if (packages != null)
            Collections.sort(packages);

        List<Document> documents = mDeliveryTask.getDocuments();

        if (mSelectedDocument != null) {
            products = mDeliveryTask.getFilteredDeliveryProducts(mSelectedDocument.getId());
        } else {
            products = mDeliveryTask.getProducts();
        }

        // The tab title is also the adapter tag that bindAdapterData compares against to decide
        // how each row is bound.
        addListFragment(
                getString(R.string.tab_delivery_task_packages),
                getString(R.string.hint_delivery_task),
                packages,
                R.layout.simple_header_item
        );

        addListFragment(
                getString(R.string.tab_delivery_task_operations),
                getString(R.string.hint_delivery_task),
                documents,
                R.layout.simple_header_item
        );

        addListFragment(
                getString(R.string.tab_delivery_task_products),
                getString(R.string.hint_delivery_task),
                products,
                R.layout.simple_header_item
        );
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T data) {

        final BasicViewHolder itemViewHolder = (BasicViewHolder) holder;

        // A tag matching none of the three titles leaves the holder unbound.
        if (adapterTag.equals(getString(R.string.tab_delivery_task_packages))) {

            final Package pack = (Package) data;

            // Package rows get all of the task's documents, not only the selected one.
            itemViewHolder.setPackageData(this, pack, mDeliveryTask.getPackageTypes(), mDeliveryTask.getDocuments());
            itemViewHolder.cvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping a package row runs the same server lookup as scanning its barcode,
                    // and likewise only after the task has started.
                    if (mIsTaskStarted)
                        findPackage(pack.getBarcode());
                }
            });

        } else if (adapterTag.equals(getString(R.string.tab_delivery_task_operations))) {

            final Document document = (Document) data;

            itemViewHolder.setDocumentData(this, document, mDeliveryTask.getPackages());
            itemViewHolder.cvItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Document selection works whether or not the task is started.
                    selectDocument(document);
                }
            });
        } else if (adapterTag.equals(getString(R.string.tab_delivery_task_products))) {

            DeliveryProduct docProduct = (DeliveryProduct) data;
            itemViewHolder.setDeliveryProductData(this, docProduct, mDeliveryTask.getDocuments());
        }
    }

    private void selectDocument(Document selectedDocument) {

        mSelectedDocument = selectedDocument;

        // INVISIBLE rather than GONE keeps the prompt's space in the layout when a document is
        // shown.
        mTxtNoDocument.setVisibility(selectedDocument == null ? View.VISIBLE : View.INVISIBLE);
        mTxtDocumentName.setText(selectedDocument != null ? selectedDocument.getCustomerName() : "");
        mTxtDocumentAddress.setText(selectedDocument != null ? selectedDocument.getFullAddress() : "");
        setListData();
    }

    private void findPackage(String barcode) {

        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(DeliveryTaskActivity.this);
        progressDialog.show();

        WSRequest.WSRequestListener listener = new WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {

                try {

                    // A null or missing Packages entry opens nothing; the finally still closes the
                    // progress dialog.
                    if (!result.isNull("Packages")) {

                        Gson gson = new Gson();
                        // Only the first package of the array is used; an empty array throws
                        // JSONException, which is reported below.
                        DeliveryTask.Package pack = gson.fromJson(result.getJSONArray("Packages").getJSONObject(0).toString(), DeliveryTask.Package.class);

                        if (mPackageAssignDialog != null)
                            mPackageAssignDialog.dismiss();

                        // The activity is passed both as the context and as the last argument.
                        mPackageAssignDialog = new PackageAssignDialog(DeliveryTaskActivity.this, mSelectedDocument, mDeliveryTask.getDocuments(), pack, mDeliveryTask.getPackageTypes(), DeliveryTaskActivity.this);
                        mPackageAssignDialog.setOwnerActivity(DeliveryTaskActivity.this);
                        mPackageAssignDialog.show();
                    }
                } catch (JSONException e) {
                    NotificationUtils.notificationException(DeliveryTaskActivity.this, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {

                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(DeliveryTaskActivity.this, result);
            }

            @Override
            public void onError(String errorMessage) {

                progressDialog.dismiss();
                NotificationUtils.notificationError(DeliveryTaskActivity.this, errorMessage);
            }
        };

        // Needs mDeliveryTask loaded, since its id scopes the package lookup.
        WSRequest.getPackageInfo(this, mDeliveryTask.getId(), barcode, listener);
    }
}
