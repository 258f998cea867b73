/*
 * A dialog for a sale-pick task's delivery. It lets the user register the package count, call a
 * courier, or print courier label files. Button states come from the task's DeliveryInfo. After a
 * successful count registration or courier call, getTaskInfo reloads the task from the server and
 * updateViews re-applies those states. When the dialog closes, control goes back to the owning
 * activity, and the step chosen depends on that activity's type.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickDeliveryTaskActivity;
import lt.renbevan.pickerWHM.activities.task.SalePickTaskActivity;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

public class PackageCountInputDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Group name passed to the owner activity's printing dialog together with the courier file
     * list.
     */
    private static final String LABELS_GROUP_NAME = "KurjerioLipdukai";

    /**
     * Kept for every server call made here and for the state-change dialog shown on dismiss.
     */
    String mTaskId;
    /**
     * Replaced after each successful reload in getTaskInfo. A null value disables every control.
     */
    SalePickTask.DeliveryInfo mDeliveryInfo;

    Button mBtnSetPackageCount;
    Button mBtnSendToCourier;
    Button mBtnPrintFiles;

    EditText mEtQuantity;

    public PackageCountInputDialog(Context context, String taskId, SalePickTask.DeliveryInfo info) {
        super(context);
        mTaskId = taskId;
        mDeliveryInfo = info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.label_package_quantity));

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The controls are inflated into the base dialog's info container, so super.onCreate must
        // run first.
        View mView = layoutInflater.inflate(R.layout.controls_package_count, mInfoContainer, false);
        mInfoContainer.addView(mView);
        mEtQuantity = (EditText)mView.findViewById(R.id.et_quantity);
        mEtQuantity.requestFocus();
        mBtnSetPackageCount = (Button)mView.findViewById(R.id.btn_set_package_count);
        mBtnSendToCourier = (Button)mView.findViewById(R.id.btn_send_to_courier);
        mBtnPrintFiles = (Button)mView.findViewById(R.id.btn_print_files);

        mBtnSetPackageCount.setOnClickListener(this);
        mBtnSendToCourier.setOnClickListener(this);
        mBtnPrintFiles.setOnClickListener(this);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dispatches on the owner's type: a SalePickTaskActivity continues its finish
                // flow, and a SalePickDeliveryTaskActivity shows its state-change dialog.
                if (getOwnerActivity() instanceof SalePickTaskActivity) {
                    ((SalePickTaskActivity) getOwnerActivity()).onFinishClick();
                } else if (getOwnerActivity() instanceof SalePickDeliveryTaskActivity) {
                    ((SalePickDeliveryTaskActivity) getOwnerActivity()).showTaskStateChangeDialog();
                } else {
                    // Any other non-null owner is cast to BaseTaskActivity, then gets a
                    // state-change dialog for this task and a data refresh. With no owner, nothing
                    // happens.
                    if (getOwnerActivity() != null) {
                        BaseTaskActivity mActivity = (BaseTaskActivity) getOwnerActivity();
                        mActivity.createTaskStateChangeDialog(mTaskId);
                        mActivity.onDataChanged();
                    }
                }
            }
        });

        updateViews();
    }

    private void updateViews() {
        if (mDeliveryInfo == null){
            mEtQuantity.setEnabled(false);
            mBtnSetPackageCount.setEnabled(false);
            mBtnSendToCourier.setEnabled(false);
            mBtnPrintFiles.setEnabled(false);
            return;
        }

        // Once packages are registered the count is locked. For example, with 3 packages the field
        // shows "3", the field and the set button are disabled, and sending is enabled only if
        // canSendToCourier is true. With 0 packages the field and the set button are enabled and
        // sending is disabled.
        if(mDeliveryInfo.getPackages() > 0)
            mEtQuantity.setText(String.valueOf(mDeliveryInfo.getPackages()));

        mEtQuantity.setEnabled(mDeliveryInfo.getPackages() == 0);
        mBtnSetPackageCount.setEnabled(mDeliveryInfo.getPackages() == 0);
        mBtnSendToCourier.setEnabled(mDeliveryInfo.getPackages() > 0 && mDeliveryInfo.canSendToCourier());
        // Printing is enabled whenever the courier file string is non-empty, whatever the package
        // count.
        mBtnPrintFiles.setEnabled(mDeliveryInfo.getCourierPckgFiles() != null && !mDeliveryInfo.getCourierPckgFiles().isEmpty());

        // Hides the base dialog's confirm button. This runs only when delivery info is present.
        mBtnConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_set_package_count:
                int num = Utils.parseInteger(mEtQuantity.getText().toString());
                // A count of zero or below is not sent, and the field shows the required message
                // instead.
                if (num > 0) {
                    registerPackageQuantity(num);
                } else
                    mEtQuantity.setError(getContext().getString(R.string.msg_required));
                break;
            case R.id.btn_send_to_courier:
                sendToCourier();
                break;
            case R.id.btn_print_files:
                // Printing happens only when the owner is a SalePickTaskActivity. The file list is
                // null when there is no delivery info.
                if (getOwnerActivity() instanceof SalePickTaskActivity) {
                    String fileList = null;
                    if(mDeliveryInfo != null)
                        fileList = mDeliveryInfo.getCourierPckgFiles();
                    ((SalePickTaskActivity) getOwnerActivity()).showPrintingDialog(LABELS_GROUP_NAME, fileList);
                }

                break;
        }
    }

    private void registerPackageQuantity(int pkgCount) {
        final ProgressDialog mProgress = ProgressUtils.getProgressDialog(getOwnerActivity());
        mProgress.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                // On success the task is reloaded instead of being updated locally, so the button
                // states follow the server's new delivery info.
                mProgress.dismiss();
                getTaskInfo();
            }

            @Override
            public void onWrongResultStatus(JSONObject resultObject) {
                mProgress.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), resultObject);
            }

            @Override
            public void onError(String error) {
                mProgress.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), error);
            }
        };

        WSRequest.registerPackageList(getContext(), mTaskId, pkgCount, listener);
    }

    private void sendToCourier() {
        final ProgressDialog mProgress = ProgressUtils.getProgressDialog(getOwnerActivity());
        mProgress.show();

        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                mProgress.dismiss();
                getTaskInfo();
            }

            @Override
            public void onWrongResultStatus(JSONObject resultObject) {
                mProgress.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), resultObject);
            }

            @Override
            public void onError(String error) {
                mProgress.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), error);
            }
        };
        WSRequest.callDeliveryCourier(getContext(), mTaskId, listener);
    }

    /**
     * Fetches the task with an empty third argument, parses the "Order" string from the response
     * into a SalePickTask, and refreshes the controls from its delivery info.
     */
    public void getTaskInfo() {
        final ProgressDialog progWaitInfo = ProgressUtils.getProgressDialog(getContext());
        progWaitInfo.show();
        WSRequest.WSRequestListener taskInfoListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject resultObject) {
                try {
                    Gson gson = new Gson();
                    SalePickTask task = gson.fromJson(resultObject.getString("Order"), SalePickTask.class);
                    mDeliveryInfo = task.getDeliveryInfo();
                    updateViews();
                } catch (Exception e) {
                    NotificationUtils.notificationError(getContext(), e.getMessage());
                } finally {
                    // Dismisses the progress dialog whether the parse succeeded or failed.
                    progWaitInfo.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(final JSONObject resultObject) {
                progWaitInfo.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), resultObject);
            }

            @Override
            public void onError(String details) {
                progWaitInfo.dismiss();
                NotificationUtils.notificationError(getContext(), details);
            }
        };
        WSRequest.getSalePickTaskInfo(getContext(), mTaskId, "", taskInfoListener);
    }
}
