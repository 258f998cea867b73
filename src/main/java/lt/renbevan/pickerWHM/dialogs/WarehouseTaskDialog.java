/*
 * Confirms one warehouse task action, either taking or placing, in a dialog built on BaseDialog.
 * onCreate shows the task as a list-style header and labels both the title and the confirm button
 * with the action name. Confirm calls doAction, which sends a request and notifies the owner
 * activity on success before closing.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.tasks.WarehouseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class WarehouseTaskDialog extends BaseDialog {
    WarehouseTask mTask;
    String mBarcode;
    /**
     * Selects the action: true starts the task, false commits it with mBarcode.
     */
    boolean mIsTake;

    public WarehouseTaskDialog(Context context, WarehouseTask task, String barcode, boolean isTake) {
        super(context);
        mTask = task;
        mBarcode = barcode;
        mIsTake = isTake;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String title = mIsTake ? getContext().getString(R.string.title_take) : getContext().getString(R.string.title_place);
        setTitle(title);

        // inflate with a non-null root attaches the header to mInfoContainer and returns that
        // root, so the holder is built on the container itself.
        BasicViewHolder holder = new BasicViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, mInfoContainer));
        holder.setViewData(getContext(), mTask, ViewDataType.ForList);

        mBtnConfirm.setText(title);
        mBtnConfirm.setOnClickListener((View v) -> {
            doAction();
        });
    }

    public void doAction() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();

                // instanceof is false for null, and the check lets any owner that implements
                // DataChangedListener reload before the dialog goes away.
                if (getOwnerActivity() != null && getOwnerActivity() instanceof DataChangedListener) {
                    DataChangedListener dataChangedListener = (DataChangedListener) getOwnerActivity();
                    dataChangedListener.onDataChanged();
                }

                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();

                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String error) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), error);
            }
        };

        // Taking needs only the task id, while placing also sends the scanned barcode.
        if (mIsTake) {
            WSRequest.initWhpTask(getContext(), mTask.id, wsRequestListener);
        } else {
            WSRequest.commitWhpTask(getContext(), mTask.id, mBarcode, wsRequestListener);
        }
    }
}
