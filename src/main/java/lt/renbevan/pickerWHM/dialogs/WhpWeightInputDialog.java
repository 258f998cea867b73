/*
 * Lets the user edit a warehouse place's net and gross weights and send them to the server.
 * onCreate prefills two fields from the constructor values and wires BaseDialog's confirm button
 * to setWeight. setWeight shows a progress dialog and calls WSRequest.setWhpWeight. On success it
 * clears the owner StockActivity's place, notifies a DataChangedListener owner and closes; on
 * failure it shows a message and stays open so the user can retry.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.warehouse.StockActivity;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

/**
 * Dialog for setting warehouse place weight.
 */
public class WhpWeightInputDialog extends BaseDialog {
    /**
     * Id of the place whose weights are sent with the request.
     */
    String mWhpId;
    /**
     * Initial field values only; edits in the fields do not update these.
     */
    double mWeightNetto;
    double mWeightBrutto;

    public WhpWeightInputDialog(Context context, String whpId, double netto, double brutto) {
        super(context);
        mWhpId = whpId;
        mWeightNetto = netto;
        mWeightBrutto = brutto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_set_weight));
        // Inflating with a non-null root attaches the layout to mActionsContainer and returns that
        // container, so the field lookups below search inside it.
        View controlsView = LayoutInflater.from(getContext()).inflate(R.layout.controls_whp_weight_input, mActionsContainer);
        final EditText etNetWeight = (EditText) controlsView.findViewById(R.id.et_weight_netto);
        final EditText etBrutWeight = (EditText) controlsView.findViewById(R.id.et_weight_brutto);
        // String.valueOf prints whole values with a decimal part; for example, 12 appears as
        // "12.0".
        etNetWeight.setText(String.valueOf(mWeightNetto));
        etBrutWeight.setText(String.valueOf(mWeightBrutto));
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw field text is passed on as is, with no parsing or range check in this
                // dialog.
                setWeight(etNetWeight.getText().toString(), etBrutWeight.getText().toString());
            }
        });
    }

    public void setWeight(String weightNetto, String weightBrutto) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonResults) {
                // Every callback dismisses the progress dialog first, so it never stays on screen
                // after a reply.
                progressDialog.dismiss();
                // The place is cleared before onDataChanged runs, so the owner's refresh sees no
                // selected place.
                if (getOwnerActivity() instanceof StockActivity) {
                    ((StockActivity) getOwnerActivity()).mWarehousePlace = null;
                }
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonResults) {
                progressDialog.dismiss();
                // The dialog is not dismissed on a rejected result or an error, so the entered
                // values remain for another attempt.
                NotificationUtils.showWrongResultsMessage(getContext(), jsonResults);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };

        WSRequest.setWhpWeight(getContext(), mWhpId, weightNetto, weightBrutto, listener);
    }
}
