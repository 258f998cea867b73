/*
 * Full-screen dialog that shows a purchase task item's count of labels still to do, lets the user
 * type a new count and sends it to the web service. Confirm parses the typed text and passes the
 * number to setLabels, which shows a progress dialog and issues the request. On success the item
 * and the shown count are updated and the dialog closes; a wrong result status or an error only
 * shows a message, so the dialog stays open for another try.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class LabelQuantityDialog extends Dialog {
    private PurchaseTask.PurchaseTaskItem mPurchaseTaskItem;
    private TextView mTxtQuantityProposed;

    public LabelQuantityDialog(Context context, PurchaseTask.PurchaseTaskItem purchaseTaskItem) {
        super(context, R.style.full_screen_dialog);
        mPurchaseTaskItem = purchaseTaskItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Android requires window features to be requested before content is added, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_label_quantity);

        //Create info view
        LinearLayout llInfoContainer = findViewById(R.id.ll_info_container);
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, llInfoContainer, false);
        BasicViewHolder viewHolder = new BasicViewHolder(infoView);
        viewHolder.setViewData(getContext(), mPurchaseTaskItem, ViewDataType.ForInfo);

        mTxtQuantityProposed = findViewById(R.id.txt_label_quantity_proposed);
        final EditText etLabelQuantityNeeded = findViewById(R.id.et_label_quantity_needed);

        // Shows the item's current count before any change is made.
        mTxtQuantityProposed.setText(String.valueOf(mPurchaseTaskItem.getQuantityLabelsTodo()));
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text, or text that is not a whole int, gets the quantity error.
                int labelQuantity;
                try {
                    // Only text that is not a whole int is rejected; "-3" or "0" parse fine and
                    // are sent unchanged.
                    labelQuantity = Integer.parseInt(etLabelQuantityNeeded.getText().toString());
                } catch (NumberFormatException e) {
                    etLabelQuantityNeeded.setError(etLabelQuantityNeeded.getContext().getString(R.string.msg_enter_quantity));
                    return;
                }
                setLabels(labelQuantity);
            }
        });
    }

    private void setLabels(final int labelQuantity) {
        // The progress dialog is shown before the request, and each of the three listener
        // callbacks dismisses it.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                progressDialog.dismiss();
                // The local item is changed only after the server accepts the count, so a failed
                // request leaves the old count in place.
                mPurchaseTaskItem.setQuantityLabelsTodo(labelQuantity);
                mTxtQuantityProposed.setText(String.valueOf(labelQuantity));
                Toast.makeText(getContext(), getContext().getString(R.string.msg_confirmed), Toast.LENGTH_LONG).show();
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                // The dialog is not dismissed here, so the user can correct the count and confirm
                // again.
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };

        WSRequest.setLabels(getContext(), mPurchaseTaskItem.getId(), labelQuantity, wsRequestListener);
    }
}
