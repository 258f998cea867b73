/*
 * Splits part of a collect task item's quantity off into a new item. The user enters a quantity,
 * which must lie strictly between zero and the item's current quantity. A valid quantity is sent
 * with the document, product and item ids through WSRequest.insertSaleCollectTaskItem. On success
 * the dialog refreshes a DataChangedListener owner and closes; on failure it shows a message and
 * stays open.
 */
package lt.renbevan.pickerWHM.dialogs.alertdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

/**
 * Collect task item quantity split dialog.
 */
public class SplitItemDialog extends AlertDialog {
    private String mDocumentId;
    private String mProductId;
    private String mItemId;
    /**
     * Exclusive upper bound for the split quantity.
     */
    private double mMaxQuantity;

    public SplitItemDialog(Context context, String documentId, String productId, String itemId,
                           double maxQuantity) {
        super(context);
        mDocumentId = documentId;
        mProductId = productId;
        mItemId = itemId;
        mMaxQuantity = maxQuantity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_split_item, null);
        setView(rootView);
        final EditText etQuantity = (EditText) rootView.findViewById(R.id.et_quantity);
        etQuantity.requestFocus();
        rootView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is converted through Utils.parseDouble before the range check.
                double quantity = Utils.parseDouble(etQuantity.getText().toString());
                // Both bounds are exclusive: with a maximum of 10, the values 0 and 10 are refused
                // while 4.5 is accepted. With a maximum of 1, no whole number passes.
                if (quantity <= 0 || quantity >= mMaxQuantity) {
                    etQuantity.setError(getContext().getString(R.string.msg_quantity_error));
                } else {
                    insertItem(quantity);
                }
            }
        });

        // Called after setView because AlertDialog builds its content in super.onCreate.
        super.onCreate(savedInstanceState);
    }

    /**
     * Inserts new item.
     *
     * @param quantity new item quantity.
     */
    private void insertItem(double quantity) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonResults) {
                // The owner is refreshed only after the server accepts the new item.
                progressDialog.dismiss();
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonResults) {
                progressDialog.dismiss();
                // On a rejected result or an error the dialog stays open, so another quantity can
                // be tried.
                NotificationUtils.showWrongResultsMessage(getContext(), jsonResults);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };
        WSRequest.insertSaleCollectTaskItem(getContext(), mDocumentId, mProductId, mItemId, quantity, listener);
    }
}
