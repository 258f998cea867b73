/*
 * Base screen for one task of any category. onCreate asks the subclass for its category, then
 * reads the task id, start flag and optional barcode from the intent. Each resume and each
 * onDataChanged reloads the task with the request that matches the category. The JSON goes to the
 * subclass's onDataReceived, which parses it and calls checkInfoFragmentStatus and then
 * addListFragment to build or refresh the tabs. initTask starts the task on the server, sets
 * mIsTaskStarted and reloads, so the same load path redraws the screen in its started state.
 */
package lt.renbevan.pickerWHM.activities.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.TaskStatusChangeDialog;
import lt.renbevan.pickerWHM.fragments.SimpleInfoFragment;
import lt.renbevan.pickerWHM.fragments.SimpleListFragment;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.DataReceivedListener;
import lt.renbevan.pickerWHM.models.base.BaseTask;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Screen of one task: loads the task of its category by the id it was started with, shows an info
 * tab with the start/finish button and list tabs the subclass fills, starts the task and opens the
 * state change dialog.
 */
public abstract class BaseTaskActivity extends BaseTabbedActivity
        implements DataReceivedListener, DataBindListener, DataChangedListener {

    /**
     * The category chooses the action bar title, the load request and the start request.
     * Subclasses set it in setTaskType.
     */
    protected CategoryTypes mCategoryType;
    protected String mTaskId;
    protected String mDeliveryAddressId;
    /**
     * Starts from the intent extra, defaulting to false, and is set to true only after initTask
     * succeeds. Subclasses check it before they allow scanning or quantity entry.
     */
    protected boolean mIsTaskStarted;
    protected TextView mTxtTaskId;
    /**
     * A barcode handed over by the opener; it is handled as a scan once, after the started task is
     * loaded.
     */
    private String mAutoOpenBarcode;

    /**
     * Sets mCategoryType; called before the screen is built.
     */
    protected abstract void setTaskType();

    /**
     * The action of the info tab's start/finish button.
     */
    protected abstract View.OnClickListener getTaskStateChangeListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTitle and both request switches read mCategoryType, and a switch on a null enum
        // throws. So the category is set before the parent's setup runs.
        setTaskType();
        super.onCreate(savedInstanceState);
        // Both ids are passed to the requests unchanged; a missing extra leaves them null.
        mTaskId = getIntent().getStringExtra("task_id");
        mDeliveryAddressId = getIntent().getStringExtra("delivery_address_id");
        mIsTaskStarted = getIntent().getBooleanExtra("task_is_started", false);
        // Stays pending while the task is not started, because getTaskInfo replays it only once
        // mIsTaskStarted is true.
        mAutoOpenBarcode = getIntent().getStringExtra("auto_open_item_barcode");
        // The header shows the task number only after a loaded task turns out to be a BaseTask.
        mTxtTaskId = findViewById(R.id.txt_task_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on other screens show.
        getTaskInfo();
    }

    @Override
    protected void setTitle() {
        int title;
        switch (mCategoryType) {
            case Tasks: title = R.string.cat_tasks; break;
            case PurchaseTasks: title = R.string.cat_purchase_tasks; break;
            case RearrangeTasks: title = R.string.cat_rearrange_tasks; break;
            case SalePickTasks: title = R.string.cat_sale_pick_tasks; break;
            case SalePickTaskAdministration: title = R.string.cat_sale_pick_administration; break;
            case InventoryTasks: title = R.string.cat_inventory_tasks; break;
            case InventoryWhpTask: title = R.string.cat_inventory_whp_tasks; break;
            case ProductionTasks: title = R.string.cat_production_tasks; break;
            case SaleCollectTasks: title = R.string.cat_sale_collect_tasks; break;
            case DeliveryTasks: title = R.string.cat_delivery_tasks; break;
            case AssemblyCollectTasks: title = R.string.cat_assembly_collect_tasks; break;
            case ProductTransfer: title = R.string.cat_product_transfer; break;
            case PurchaseDocument: title = R.string.cat_purchase_documents; break;
            case SalePickDeliveryTask: title = R.string.cat_sale_pick_deliveries; break;
            // Categories not listed leave the action bar title as it is.
            default: return;
        }
        getSupportActionBar().setTitle(title);
    }

    /**
     * Loads the task of this screen's category; the answer goes to onDataReceived.
     */
    public void getTaskInfo() {
        // A new progress dialog is shown for every load. Each listener path dismisses it, and so
        // does the default branch, which sends no request.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(this);
        progressDialog.show();

        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                // handleError gets false on success and true on both failure paths.
                handleError(false);
                onDataReceived(response);

                // The barcode is cleared before it is handled, so later reloads on resume or after
                // a data change do not replay it. If the task is opened unstarted, the barcode
                // waits until initTask's reload sets mIsTaskStarted and is handled then.
                if (mIsTaskStarted && mAutoOpenBarcode != null) {
                    String barcode = mAutoOpenBarcode;
                    mAutoOpenBarcode = null;
                    onReceiveBarcode(barcode, new Gs1BarcodeInfo(barcode));
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                handleError(true);
                NotificationUtils.showWrongResultsMessage(BaseTaskActivity.this, response);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                handleError(true);
                NotificationUtils.notificationError(BaseTaskActivity.this, errorMessage);
            }
        };

        // Each category has its own load call. The sale pick calls pass an empty string as an
        // extra argument, the sale pick delivery call also passes mDeliveryAddressId and 0, and
        // the assembly collect id goes through Utils.formatAssemblyCollectId first.
        switch (mCategoryType) {
            case Tasks: WSRequest.getTaskInfo(this, mTaskId, listener); break;
            case PurchaseTasks: WSRequest.getPurchaseTaskInfo(this, mTaskId, listener); break;
            case RearrangeTasks: WSRequest.getRearrangeTaskInfo(this, mTaskId, listener); break;
            case SalePickTasks: WSRequest.getSalePickTaskInfo(this, mTaskId, "", listener); break;
            case SalePickTaskAdministration: WSRequest.getSalePickTaskInfoForAdministration(this, mTaskId, listener); break;
            case InventoryTasks: WSRequest.getInventoryTaskInfo(this, mTaskId, listener); break;
            case InventoryWhpTask: WSRequest.getIventoryWhpTaskInfo(this, mTaskId, listener); break;
            case ProductionTasks: WSRequest.getProductionTaskInfo(this, mTaskId, listener); break;
            case SaleCollectTasks: WSRequest.getSaleCollectTaskInfo(this, mTaskId, "", listener); break;
            case DeliveryTasks: WSRequest.getDeliveryTaskInfo(this, mTaskId, listener); break;
            case AssemblyCollectTasks: WSRequest.getAssemblyCollectTaskInfo(this, Utils.formatAssemblyCollectId(mTaskId), listener); break;
            case ProductTransfer: WSRequest.getProductTransferInfo(this, mTaskId, listener); break;
            case PurchaseDocument: WSRequest.getPurchaseDocumentInfo(this, mTaskId, listener); break;
            case SalePickDeliveryTask: WSRequest.getSalePickDeliveryTaskInfo(this, mTaskId, mDeliveryAddressId, 0, "", listener); break;
            // With no request sent, onDataReceived never runs and the screen keeps whatever it
            // showed before.
            default: progressDialog.dismiss();
        }
    }

    /**
     * Starts the task on the server, then reloads it as started. Categories without a start call
     * of their own (sale pick ones take extra parameters) are started by their screens.
     */
    public void initTask() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(this);
        progressDialog.show();

        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                progressDialog.dismiss();
                // The flag is set before the reload so that the refreshed info tab shows the
                // started state and a pending auto-open barcode can be handled.
                mIsTaskStarted = true;
                getTaskInfo();
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                // Unlike a failed load, a failed start does not call handleError, so the loaded
                // task stays on screen with mIsTaskStarted unchanged.
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(BaseTaskActivity.this, response);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(BaseTaskActivity.this, errorMessage);
            }
        };

        switch (mCategoryType) {
            case PurchaseTasks: WSRequest.initPurchaseTask(this, mTaskId, listener); break;
            case RearrangeTasks: WSRequest.initRearrangeTask(this, mTaskId, listener); break;
            case InventoryTasks: WSRequest.initInventoryTask(this, mTaskId, listener); break;
            case ProductionTasks: WSRequest.initProductionTask(this, mTaskId, listener); break;
            case SaleCollectTasks: WSRequest.initSaleCollectTask(this, mTaskId, listener); break;
            case DeliveryTasks: WSRequest.initDeliveryTask(this, mTaskId, listener); break;
            case AssemblyCollectTasks: WSRequest.initAssemblyCollectTask(this, mTaskId, listener); break;
            // For any other category nothing is sent and the task stays unstarted here.
            default: progressDialog.dismiss();
        }
    }

    /**
     * Adds the info tab first, or refreshes it, with the task's info card and the start/finish
     * button. A missing task is an error for the caller to show.
     */
    public void checkInfoFragmentStatus(Object task) throws Exception {
        // Subclasses call this from onDataReceived, whose catch shows this message through
        // notificationError.
        if (task == null)
            throw new RenbevanException(getString(R.string.msg_error_getting_task_data));

        // Tabs are found by their title string. The first load adds the info tab, and because
        // subclasses call this before addListFragment, the info tab is added ahead of the list
        // tabs. Later loads reuse it.
        SimpleInfoFragment infoFragment = (SimpleInfoFragment) getFragment(getString(R.string.title_info));
        if (infoFragment == null) {
            addFragment(getString(R.string.title_info), infoFragment = SimpleInfoFragment.newInstance());
        }

        // A fresh holder builds the info card on every load, and its card view replaces the one
        // the fragment showed.
        BasicViewHolder infoHolder = BasicViewHolder.getBasicListItemViewHolder(this, null);
        infoHolder.setViewData(this, task, ViewDataType.ForInfo);
        infoFragment.setInfoView(infoHolder.cvItem);
        // The started flag and the button listener are passed again on each load, so the button
        // follows the current state after initTask.
        infoFragment.setTaskStarted(mIsTaskStarted);
        infoFragment.setOnClickListener(getTaskStateChangeListener());
        infoFragment.onDataChanged();

        // Objects that are not a BaseTask leave the header text and its visibility as they were.
        if (task instanceof BaseTask) {
            mTxtTaskId.setText(((BaseTask) task).getNo());
            mTxtTaskId.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a list tab under the title, or gives the existing one the new items and hint. The title
     * is also the adapter tag passed to bindAdapterData.
     */
    @SuppressWarnings("unchecked")
    public void addListFragment(String title, String hint, List<?> data, int layoutRes) {
        // A null list becomes an empty one, so the adapter never holds null and an empty tab
        // simply shows its hint.
        List<?> items = data != null ? data : new ArrayList<>();
        SimpleListFragment fragment = (SimpleListFragment) getFragment(title);

        // layoutRes and the adapter are used only when the tab is first created. Later calls only
        // swap the items and the hint.
        if (fragment == null) {
            fragment = SimpleListFragment.newInstance();
            fragment.setHint(hint);
            fragment.setListAdapter(GenericListAdapter.getListAdapter(this, items, title, layoutRes, this));
            addFragment(title, fragment);
        } else {
            // On a later call the existing adapter takes the new items through setItems.
            fragment.getListAdapter().setItems(items);
            changeHint(title, hint);
        }
    }

    public void changeHint(String title, String hint) {
        SimpleListFragment fragment = (SimpleListFragment) getFragment(title);
        if (fragment == null)
            return;
        fragment.setHint(hint);
        // Before its view exists the fragment shows the stored hint when it is created.
        if (fragment.getView() != null)
            fragment.changeHint(hint);
    }

    /**
     * The tab of already collected or user-held items takes quantities out; every other tab takes
     * them in.
     */
    protected DialogType getDialogType() {
        // Before any tab exists the tag is null, which falls through to PROGRESS_IN.
        String tag = mFragments.isEmpty() ? null : getCurrentFragmentTag();
        if (getString(R.string.title_tq_collected).equals(tag) || getString(R.string.title_tq_mine).equals(tag))
            return DialogType.PROGRESS_OUT;
        return DialogType.PROGRESS_IN;
    }

    public void createTaskStateChangeDialog(String taskId) {
        showDialog(new TaskStatusChangeDialog(this, taskId, mCategoryType));
    }

    @Override
    public void onDataChanged() {
        // Reloads the whole task. PurchaseDocumentActivity calls this after deleting a line, and
        // objects handed this activity as a listener can trigger it too.
        getTaskInfo();
    }
}
