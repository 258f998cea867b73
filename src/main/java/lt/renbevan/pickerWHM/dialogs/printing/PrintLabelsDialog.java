/*
 * Full-screen dialog for one purchase-task item with two actions: printing a chosen number of
 * labels on a printer picked from a spinner, and reporting how many labels were actually applied.
 * The printer list is fetched when the dialog is created and fills the spinner; until that
 * succeeds the spinner field stays null and printing is refused. Both actions go through
 * sendRequest, whose flag chooses between the print call and the use-labels call, and the dialog
 * stays open after either succeeds.
 */
package lt.renbevan.pickerWHM.dialogs.printing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintLabelsDialog extends Dialog {

    /**
     * Supplies the to-do label count for the display and both fill buttons, and its id for both
     * requests.
     */
    private PurchaseTask.PurchaseTaskItem mPurchaseTaskItem;

    private EditText mEtPrintQuantity;
    /**
     * Assigned only in getPrinters after a response that has a Printers value, so it is null
     * before that or when the response has none; isPrintDataValid treats null as no printer.
     */
    private Spinner mPrinterSelectionSpinner;

    public PrintLabelsDialog(Context context, PurchaseTask.PurchaseTaskItem purchaseTaskItem) {
        super(context, R.style.full_screen_dialog);
        mPurchaseTaskItem = purchaseTaskItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // requestWindowFeature must run before setContentView, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_print_labels);

        LinearLayout llInfoContainer = (LinearLayout) findViewById(R.id.ll_info_container);
        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.simple_header_item, llInfoContainer, false);
        BasicViewHolder infoHolder = new BasicViewHolder(infoView);
        infoHolder.setViewData(getContext(), mPurchaseTaskItem, ViewDataType.ForInfo);

        TextView txtLabelQuantityNeeded = (TextView) findViewById(R.id.txt_label_quantity_needed);
        mEtPrintQuantity = (EditText) findViewById(R.id.et_print_quantity);
        final EditText etLabeledQuantity = (EditText) findViewById(R.id.et_labeled_quantity);
        // Shows the number of labels still to do; the two fill buttons copy this same number into
        // the print or labeled field.
        txtLabelQuantityNeeded.setText(String.valueOf(mPurchaseTaskItem.getQuantityLabelsTodo()));

        getPrinters();

        findViewById(R.id.btn_fill_print_quantity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtPrintQuantity.setText(String.valueOf(mPurchaseTaskItem.getQuantityLabelsTodo()));
            }
        });

        findViewById(R.id.btn_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focusing the field first lets an error set by isPrintDataValid show on it.
                mEtPrintQuantity.requestFocus();
                if (isPrintDataValid()) {
                    // Integer.valueOf re-reads text that isPrintDataValid already accepted as a
                    // positive int from the same view, so it cannot throw here, and the selected
                    // item was checked to be non-null.
                    sendRequest(Integer.valueOf(mEtPrintQuantity.getText().toString()), (String) mPrinterSelectionSpinner.getSelectedItem(), true);
                }
            }
        });

        findViewById(R.id.btn_fill_labeled_quantity).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etLabeledQuantity.setText(String.valueOf(mPurchaseTaskItem.getQuantityLabelsTodo()));
            }
        });

        findViewById(R.id.btn_confirm_labeling).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etLabeledQuantity.requestFocus();
                // Labeling is confirmed with any non-empty number, including 0, and no printer is
                // needed, so the printer path is null.
                // Empty text, or text that is not a whole int, gets the quantity error.
                try {
                    sendRequest(Integer.parseInt(etLabeledQuantity.getText().toString()), null, false);
                } catch (NumberFormatException e) {
                    etLabeledQuantity.setError(etLabeledQuantity.getContext().getString(R.string.msg_enter_quantity));
                }
            }
        });
    }

    /**
     * Returns true only when the spinner exists with a non-null selected item and the print
     * quantity parses to a value above zero. Both problems can be reported in one call: a missing
     * spinner shows a toast and bad text sets a field error. For example "0" parses, so no error
     * is set, yet the result is false; "abc" sets the error and leaves -1, which also fails.
     */
    private boolean isPrintDataValid() {

        final EditText etPrintQuantity = (EditText) findViewById(R.id.et_print_quantity);

        String selectedPrinterName = null;
        // An empty adapter makes getSelectedItem return null, which also fails the final check,
        // but without a toast.
        if (mPrinterSelectionSpinner != null) {
            selectedPrinterName = (String) mPrinterSelectionSpinner.getSelectedItem();
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.msg_no_printer_selected), Toast.LENGTH_LONG).show();
        }

        // Stays -1 when parsing fails, so the final check rejects it.
        int printQuantity = -1;
        try {
            printQuantity = Integer.parseInt(etPrintQuantity.getText().toString());
        } catch (NumberFormatException e) {
            // Empty text, or text that is not a whole int, gets the quantity error.
            etPrintQuantity.setError(etPrintQuantity.getContext().getString(R.string.msg_enter_quantity));
        }

        return selectedPrinterName != null && printQuantity > 0;
    }

    /**
     * Reads the Name of each object in the Printers array, in response order, into a list of
     * strings and binds it to the spinner with the platform's simple spinner layouts. A missing or
     * null Printers value leaves the spinner unset.
     */
    private void getPrinters() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (!result.isNull("Printers")) {
                        JSONArray printersJsonArray = result.getJSONArray("Printers");

                        List<String> printers = new ArrayList<>();
                        // getJSONObject and getString throw JSONException if an entry is not an
                        // object or has no Name; the catch then reports the message.
                        for (int i = 0; i < printersJsonArray.length(); i++) {
                            printers.add(printersJsonArray.getJSONObject(i).getString("Name"));
                        }

                        ArrayAdapter<String> printerSpinnerAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, printers);
                        printerSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        mPrinterSelectionSpinner = (Spinner) findViewById(R.id.sp_select_printer);
                        mPrinterSelectionSpinner.setAdapter(printerSpinnerAdapter);
                    }

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    NotificationUtils.notificationException(getContext(), e.getMessage());
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };

        WSRequest.getPrinters(getContext(), wsRequestListener);
    }

    /**
     * With printLabels true the item id, quantity and converted printer path go to
     * WSRequest.print; with false only the item id and quantity go to WSRequest.useLabels, which
     * is why the labeling button can pass a null path. Each call shows its own progress dialog,
     * which every listener outcome dismisses.
     */
    private void sendRequest(int quantity, String printerPath, boolean printLabels) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                // Only a toast follows success; the entered quantities and this dialog remain as
                // they were.
                Toast.makeText(getContext(), getContext().getString(R.string.msg_confirmed), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errorMessage);
            }
        };

        if (printLabels) {
            WSRequest.print(getContext(), mPurchaseTaskItem.getId(), quantity, Utils.convertPathToWsString(printerPath), wsRequestListener);
        } else {
            WSRequest.useLabels(getContext(), mPurchaseTaskItem.getId(), quantity, wsRequestListener);
        }
    }
}
