/*
 * Lets the user pick a status from a list supplied by the owner activity and send it to a web
 * service, either for items of a document or for a sale pick task. onCreate inflates the layout
 * and asks the owner activity, as a StatusGetter, for the statuses of the current mode. It
 * preselects the first status and makes the status row open a SelectionDialog whose rows are bound
 * through bindAdapterData. Confirming calls setStatus, which sends the request for the current
 * mode. On success it closes this dialog, then either finishes the owner activity or notifies the
 * listener, and closes any dialog given to setPrevDialog.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.SalePickTaskAdministrationActivity;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.StatusGetter;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class StatusChangeDialog extends AlertDialog implements DataBindListener {

    /**
     * Mode keys, chosen by the constructor used and also passed to getItemStatuses to pick which
     * statuses are offered.
     */
    public static final String ITEM_STATUS_CHANGE = "item_status_change";
    public static final String TASK_STATUS_CHANGE = "task_status_change";

    private String mDocumentId;
    private String mItemsId;
    private String mTaskId;
    private Status mSelectedStatus;
    private BasicViewHolder mSelectedStatusHolder;
    private SelectionDialog mStatusSelectionDialog;
    private DataChangedListener mDataChangedListener;
    private String mCurrentStatusChange;
    private EditText mEtNote;

    private Dialog mPrevDialog;

    /**
     * Item mode: needs the document and items ids, while mTaskId stays null.
     */
    public StatusChangeDialog(Context context, String documentId, String itemsId,
                              DataChangedListener dataChangedListener) {
        super(context);
        this.mDocumentId = documentId;
        this.mItemsId = itemsId;
        this.mDataChangedListener = dataChangedListener;
        this.mCurrentStatusChange = StatusChangeDialog.ITEM_STATUS_CHANGE;
    }

    /**
     * Task mode: only the task id is kept, and the note field is hidden in onCreate because the
     * task request takes no note.
     */
    public StatusChangeDialog(Context context, String salePickTaskId, DataChangedListener dataChangedListener) {
        super(context);
        this.mTaskId = salePickTaskId;
        this.mDataChangedListener = dataChangedListener;
        this.mCurrentStatusChange = StatusChangeDialog.TASK_STATUS_CHANGE;
    }

    /**
     * Optional; it is dismissed only after a successful status change.
     */
    public void setPrevDialog(Dialog dialog) {
        this.mPrevDialog = dialog;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.dialog_item_status_change, null);
        setView(v);
        // The owner activity must implement StatusGetter. The list is final so the click listeners
        // below can read it.
        final List<Status> statuses = ((StatusGetter) this.getOwnerActivity()).getItemStatuses(mCurrentStatusChange);
        View statusContainer = v.findViewById(R.id.status_info_container);
        this.mSelectedStatusHolder = new BasicViewHolder(statusContainer);
        this.mSelectedStatusHolder.setSimpleValue(getContext().getString(R.string.title_choose));
        statusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null list shows a message instead, but an empty list still opens an empty
                // selection dialog.
                if (statuses != null) {
                    mStatusSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.title_choose), GenericListAdapter.
                            getListAdapter(getContext(), statuses, "selection_dialog", R.layout.simple_header_item, StatusChangeDialog.this));
                    mStatusSelectionDialog.show();
                } else
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_statuses), null, null);
            }
        });

        this.mEtNote = v.findViewById(R.id.et_note);
        if (this.mCurrentStatusChange.equals(TASK_STATUS_CHANGE))
            mEtNote.setVisibility(View.GONE);
        v.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mSelectedStatus is set either by the preselection below or by tapping a row
                // bound in bindAdapterData.
                if (mSelectedStatus != null) {
                    setStatus();
                } else
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_select_status), null, null);
            }
        });


        // Replaces the placeholder text set above with the first status. If the list is null or
        // empty, the placeholder stays and confirming shows the select-status message.
        if (statuses != null && statuses.size() > 0) {
            this.mSelectedStatus = statuses.get(0);
            this.mSelectedStatusHolder.setSimpleValue(statuses.get(0).getName());
        }


        // Called after setView, since AlertDialog builds its content in onCreate.
        super.onCreate(savedInstanceState);
    }

    private void setStatus() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject responseData) {
                // In every success case this dialog is closed first, before the owner activity is
                // finished or the listener is told.
                dismiss();
                // With SalePickTaskAdministrationActivity as owner, the activity is finished and
                // the data-changed listener is not called.
                if (getOwnerActivity() instanceof SalePickTaskAdministrationActivity)
                    getOwnerActivity().finish();
                else
                    mDataChangedListener.onDataChanged();
                if (mPrevDialog != null)
                    mPrevDialog.dismiss();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject responseData) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), responseData);
            }

            @Override
            public void onError(String errorDescription) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorDescription);
            }
        };
        // The constructors only ever assign these two mode constants.
        switch (mCurrentStatusChange) {
            case ITEM_STATUS_CHANGE:
                // The note is read from the text field at confirm time, so edits made up to the
                // tap are sent.
                WSRequest.setTaskItemStatus(getContext(), mDocumentId, mItemsId, mSelectedStatus.getId(), mEtNote.getText().toString(), wsRequestListener);
                break;
            case TASK_STATUS_CHANGE:
                WSRequest.setSalePickTaskStatus(getContext(), mTaskId, mSelectedStatus.getId(), wsRequestListener);
                break;
        }
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, final T data) {
        final Status status = (Status) data;
        BasicViewHolder basicViewHolder = (BasicViewHolder) holder;
        basicViewHolder.setSimpleValue(status.getName());

        // A tap only closes the list and records the choice. Nothing is sent until confirm is
        // pressed.
        basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mStatusSelectionDialog != null)
                    mStatusSelectionDialog.dismiss();
                mSelectedStatusHolder.setSimpleValue(status.getName());
                mSelectedStatus = status;
            }
        });
    }

}
