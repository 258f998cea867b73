/*
 * Shows a full-screen dialog for recording how much of a production material was used from a
 * chosen source warehouse place. It fills in the item's product, lot and quantity figures, then
 * wires a confirm button and the Enter key. On confirmation the entered amount is checked against
 * the item's total and sent to the web service with the task, item and place ids. Success closes
 * the dialog and tells the supplied DataChangedListener; a wrong result or error keeps it open
 * with a message. Pressing back clears the owning ProductionTaskActivity's place selection before
 * closing.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.ProductionTaskActivity;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.tasks.ProductionTask;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

import org.json.JSONObject;

public class ProductionDialog extends Dialog {

    private String mTaskId;
    private EditText mEtQuantity;
    private ProductionTask.ProductionItem mItem;
    /**
     * Source place whose code is shown in the header and whose id is sent with the progress. It
     * has to be non-null when the dialog is created.
     */
    private WarehousePlace mSourceWhp;
    /**
     * Called only after the server accepts a registration.
     */
    private DataChangedListener mDataChangedListener;

    public ProductionDialog(Context context,
                            String taskId,
                            ProductionTask.ProductionItem item,
                            WarehousePlace sourceWhp,
                            DataChangedListener dataChangedListener) {

        super(context, R.style.full_screen_dialog);
        mTaskId = taskId;
        mItem = item;
        mSourceWhp = sourceWhp;
        mDataChangedListener = dataChangedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Android only accepts a window feature request before setContentView, so this order must
        // be kept.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_production);

        TextView txtDialogTitle = findViewById(R.id.txt_dialog_title);
        TextView txtWhpCode = findViewById(R.id.txt_whp_code);
        TextView txtProgressLabel = findViewById(R.id.txt_production_progress_label);
        mEtQuantity = findViewById(R.id.et_quantity);

        txtDialogTitle.setText(getContext().getString(R.string.title_material_whp));
        txtWhpCode.setText(mSourceWhp.getCode());
        txtProgressLabel.setText(getContext().getString(R.string.label_used));

        // fillItemData also attaches the confirm and key listeners that read mEtQuantity, so it
        // runs only after the field is found.
        fillItemData();
    }

    private void fillItemData() {
        TextView txtItemCode = findViewById(R.id.txt_item_code);
        TextView txtItemBarcode = findViewById(R.id.txt_item_barcode);
        TextView txtItemName = findViewById(R.id.txt_item_name);
        TextView txtLotNo = findViewById(R.id.txt_lot_no);
        TextView txtExpDate = findViewById(R.id.txt_valid_till);
        TextView txtLabel = findViewById(R.id.txt_label);
        TextView txtQtyTotal = findViewById(R.id.txt_total);
        TextView txtQtyProgress = findViewById(R.id.txt_production_progress);
        TextView txtQtyRemainder = findViewById(R.id.txt_remainder);

        txtItemCode.setText(mItem.getProduct().getCode());
        txtItemBarcode.setText(mItem.getProduct().getBarcode());
        txtItemName.setText(mItem.getProduct().getName());
        WhlProductLot lot = mItem.getWhlProductLot();

        // Lot number, expiry date and label are shown only when the item has a lot. Without one,
        // the whole stock info block is hidden.
        if (mItem.getWhlProductLot() != null) {
            txtLotNo.setText(lot.getLotNo());
            txtExpDate.setText(Utils.convertDate(lot.getValidTill(), DateTypes.Date));
            txtLabel.setText(lot.getLabelName());
        } else {
            findViewById(R.id.ll_whl_stock_info).setVisibility(View.GONE);
        }
        // Total, used and remaining amounts all share one format string, combining the rounded
        // value with the item's unit of measure.
        txtQtyTotal.setText(String.format(getContext().getString(R.string.format_quantity_string_plus_uom),
                Utils.roundDoubleToDisplayString(mItem.getQuantity()),
                mItem.getUom()));
        txtQtyProgress.setText(String.format(getContext().getString(R.string.format_quantity_string_plus_uom),
                Utils.roundDoubleToDisplayString(mItem.getQuantityOut()),
                mItem.getUom()));
        txtQtyRemainder.setText(String.format(getContext().getString(R.string.format_quantity_string_plus_uom),
                Utils.roundDoubleToDisplayString(mItem.getQuantityRemaining()),
                mItem.getUom()));

        final Button btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mEtQuantity.getText().toString().isEmpty()) {
                    // Double.parseDouble throws on non-numeric text.
                    final double quantity;
                    try {
                        quantity = Double.parseDouble(mEtQuantity.getText().toString());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Accepts values from 0.001 up to the item's total quantity, including both
                    // ends. It is not checked against the remaining quantity.
                    if (isQuantityInRange(0.001, mItem.getQuantity(), quantity)) {
                        registerProductionProgress(quantity);
                    }
                }
            }
        });

        // Enter key confirms the entered quantity
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // On key press (not release) the soft keyboard is hidden, the same confirm path
                // runs, and focus returns to the quantity field for the next entry. Returning
                // false lets the dialog's default key handling continue.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getOwnerActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtQuantity.getWindowToken(), 0);
                    btnConfirm.callOnClick();
                    mEtQuantity.requestFocus();
                }
                return false;
            }
        });


    }

    /**
     * Shows a progress dialog and sends the used quantity with the task id, item id and source
     * place id. Every callback dismisses the progress dialog; only success also closes this
     * dialog.
     */
    private void registerProductionProgress(double quantity) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getOwnerActivity());
        progressDialog.show();
        WSRequest.WSRequestListener requestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject data) {
                progressDialog.dismiss();
                dismiss();
                // The listener is notified after both dialogs are dismissed, so its caller can
                // refresh while neither is showing.
                mDataChangedListener.onDataChanged();
            }

            @Override
            public void onWrongResultStatus(JSONObject data) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), data);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), errorMessage);
            }
        };
        // The owner activity, not the dialog context, is passed as the request's context.
        WSRequest.registerProductionProgress(getOwnerActivity(),
                mTaskId,
                mItem.getId(),
                quantity,
                mSourceWhp.getId(),
                requestListener);

    }

    private boolean isQuantityInRange(double startValue, double endValue, double value) {
        // Both bounds are inclusive.
        return startValue <= value && value <= endValue;
    }

    @Override
    public void onBackPressed() {
        // The owner is checked for null before being cast. Passing null to onWhpSelected clears
        // the chosen place when the user backs out without registering.
        if (getOwnerActivity() != null) {
            ((ProductionTaskActivity) getOwnerActivity()).onWhpSelected(null);
        }

        // The default back handling then closes the dialog.
        super.onBackPressed();
    }
}
