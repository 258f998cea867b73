/*
 * Shows a sale pick task's details and signs its transfer to a named receiver. The host passes the
 * task through setSalePickTaskInfo, which may come before the view exists; updateData draws it
 * only once both the task and a context are present. The transfer button asks for a receiver name
 * in an InputDialog, and a valid name goes to signDoc, which shows a progress dialog until the
 * server answers.
 */
package lt.renbevan.pickerWHM.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.SignatureType;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.presentationlib.dialogs.InputDialog;

import org.json.JSONObject;

/**
 * Shows sale pick task info and signs the transfer to a receiver.
 */
public class SalePickTransferFragment extends Fragment {

    View mRootView;
    BasicViewHolder mHolder;
    SalePickTask mSalePickTask;

    public SalePickTransferFragment() {
        // Required empty public constructor
    }

    public static SalePickTransferFragment newInstance() {
        return new SalePickTransferFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mRootView = inflater.inflate(R.layout.fragment_sale_pick_transfer, container, false);

        // The holder wraps the info container so updateData can fill it with the task's details.
        mHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mRootView.findViewById(R.id.ll_info_container));
        mRootView.findViewById(R.id.btn_transfer).setOnClickListener(v -> new InputDialog(getContext(), R.string.title_receiver, null, receiver -> {
            // Only space characters are dropped before counting: " a b " counts 2 and is accepted,
            // while "a  " counts 1 and shows the receiver-required message.
            if (receiver.replace(" ", "").length() >= 2) {
                signDoc(receiver);
            } else {
                NotificationUtils.showMessage(getContext(), getString(R.string.msg_receiver_is_required), null, null);
            }
            return null;
        }));

        // Draws a task that was set before the view was created.
        updateData();

        return mRootView;
    }

    public void setSalePickTaskInfo(SalePickTask task) {
        mSalePickTask = task;
        updateData();
    }

    private void updateData() {
        // Nothing is drawn until both a task and a context exist; onCreateView and
        // setSalePickTaskInfo each retry.
        if (mSalePickTask == null) {
            return;
        }

        if (getContext() == null) {
            return;
        }

        mHolder.setViewData(getContext(), mSalePickTask, ViewDataType.ForSalePickTransfer);
    }

    private void signDoc(String receiver) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Every callback dismisses the dialog first, so it closes whatever the outcome. On
                // success only a host activity that implements DataChangedListener is told to
                // refresh.
                progressDialog.dismiss();
                if (getActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getActivity()).onDataChanged();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonObject);
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };

        // Signs with the SALE_PICK signature type for the current task, so mSalePickTask must
        // already be set.
        WSRequest.signDocument(getContext(), mSalePickTask.getId(), SignatureType.SALE_PICK.getType(), receiver, wsRequestListener);
    }
}
