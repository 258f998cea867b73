/*
 * Lets the user print labels for one product: it shows the product, loads printers and label
 * languages from the web service as soon as it is created, and lets the user pick one of each from
 * SelectionDialog lists. Both lists use GenericListAdapter with this dialog as the bind listener,
 * so bindAdapterData fills each row and stores the pick in mSelectedPrinterName or
 * mSelectedLabelId. The confirm button, or Enter in the quantity field, checks that both picks and
 * a whole-number quantity exist, then sends one print request for the product.
 */
package lt.renbevan.pickerWHM.dialogs.printing;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelPrintingDialog extends BaseDialog implements DataBindListener {

    /**
     * Both start empty and are only appended to, by getPrinters and getLanguages respectively,
     * each of which onCreate runs once.
     */
    private List<BaseRenbevanObject> mPrinters = new ArrayList<>();
    private List<BaseRenbevanObject> mLanguages = new ArrayList<>();

    /**
     * Shown in the header row, and its id is what printLabels sends to the service.
     */
    private Product mProduct;

    /**
     * A new instance is made each time the matching info row is clicked; the row handlers in
     * bindAdapterData dismiss whichever instance the field holds at that moment.
     */
    private SelectionDialog mPrinterSelectionDialog;
    private SelectionDialog mLanguageSelectionDialog;

    private BasicViewHolder mPrinterInfoHolder;
    private BasicViewHolder mLabelInfoHolder;

    /**
     * Both stay null until the user taps a row in the matching list, and confirm refuses to print
     * while either is null. The label is kept by the language's id, the printer by its name, and a
     * later pick overwrites the earlier one.
     */
    private String mSelectedLabelId;
    private String mSelectedPrinterName;

    public LabelPrintingDialog(Context context, Product product) {
        super(context);
        mProduct = product;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getContext().getString(R.string.title_label_printing));

        // The product header goes into the inherited info container, while the printer, label and
        // quantity controls go into the inherited actions container below.
        BasicViewHolder productViewHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        productViewHolder.setProductData(getContext(), mProduct);

        // The layout is inflated without attaching, then added explicitly; the findViewById calls
        // that follow look up ids inside it, so it must be added first.
        mActionsContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_label_printing, mActionsContainer, false));

        mPrinterInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), (LinearLayout) findViewById(R.id.ll_printer_info));
        mPrinterInfoHolder.setSimpleValue(getContext().getString(R.string.title_select_printer));
        mPrinterInfoHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title string passed here is the same one bindAdapterData compares its
                // adapterTag against to tell printer rows from language rows.
                GenericListAdapter printerAdapter = GenericListAdapter.getListAdapter(
                        getContext(),
                        mPrinters,
                        getContext().getString(R.string.title_choose_printer),
                        R.layout.simple_header_item,
                        LabelPrintingDialog.this);
                mPrinterSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.title_choose_printer), printerAdapter);
                mPrinterSelectionDialog.show();
            }
        });

        mLabelInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), (LinearLayout) findViewById(R.id.ll_label_info));
        mLabelInfoHolder.setSimpleValue(getContext().getString(R.string.title_select_label));
        mLabelInfoHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Language rows set mSelectedLabelId, so picking a language is what chooses the
                // label sent in the print request.
                GenericListAdapter labelAdapter = GenericListAdapter.getListAdapter(
                        getContext(),
                        mLanguages,
                        getContext().getString(R.string.title_choose_language),
                        R.layout.simple_header_item,
                        LabelPrintingDialog.this);
                mLanguageSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.title_choose_language), labelAdapter);
                mLanguageSelectionDialog.show();
            }
        });

        // Final so the confirm handler can read the field.
        final EditText etQuantity = (EditText) findViewById(R.id.et_quantity);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selections are checked before quantity, so with no printer or no label the user
                // gets the validation notification and the quantity field is not examined at all.
                if (mSelectedLabelId != null && mSelectedPrinterName != null) {
                    if (etQuantity.getText().toString().isEmpty()) {
                        etQuantity.setError(getContext().getString(R.string.msg_enter_quantity));
                    } else {
                        // Only emptiness is checked here, so parseInt receives any text the field
                        // allows, and text that is not a whole int gets the quantity error.
                        int quantity;
                        try {
                            quantity = Integer.parseInt(etQuantity.getText().toString());
                        } catch (NumberFormatException e) {
                            etQuantity.setError(getContext().getString(R.string.msg_enter_quantity));
                            return;
                        }
                        printLabels(quantity);
                    }
                } else {
                    NotificationUtils.notificationError(getOwnerActivity(), getContext().getString(R.string.msg_printer_label_validation));
                }
            }
        });

        etQuantity.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter clicks confirm, so one press triggers it once
                // rather than once for down and once for up; returning false leaves the key to the
                // field's normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    mBtnConfirm.callOnClick();
                }

                return false;
            }
        });

        // Both requests start together, each with its own progress dialog; their responses may
        // arrive in either order, and each fills only its own list.
        getPrinters();
        getLanguages();
    }

    /**
     * Parses the response's Printers value with Gson into BaseRenbevanObject items and appends
     * them to mPrinters. A missing or null Printers value leaves the list unchanged, yet the
     * progress dialog is still dismissed. getString returns the array's JSON text, which Gson then
     * reads as a list.
     */
    private void getPrinters() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getOwnerActivity());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (!result.isNull("Printers")) {
                        Gson gson = new Gson();
                        List<BaseRenbevanObject> printers = gson.fromJson(result.getString("Printers"), new TypeToken<List<BaseRenbevanObject>>(){}.getType());

                        // Gson can return null, for example for empty input, and addAll would
                        // throw on a null list.
                        if (printers != null) {
                            mPrinters.addAll(printers);
                        }
                    }

                    progressDialog.dismiss();
                } catch (JSONException e) {
                    NotificationUtils.notificationException(getOwnerActivity(), e.getMessage());
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), errorMessage);
            }
        };

        WSRequest.getPrinters(getContext(), wsRequestListener);
    }

    /**
     * Same parsing as getPrinters, for the Languages value into mLanguages; here dismiss sits in
     * finally, so the progress dialog closes whether parsing succeeds or throws.
     */
    private void getLanguages() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getOwnerActivity());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    if (!result.isNull("Languages")) {
                        Gson gson = new Gson();
                        List<BaseRenbevanObject> languages = gson.fromJson(result.getString("Languages"), new TypeToken<List<BaseRenbevanObject>>(){}.getType());

                        if (languages != null) {
                            mLanguages.addAll(languages);
                        }
                    }
                } catch (JSONException e) {
                    NotificationUtils.notificationException(getOwnerActivity(), e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), errorMessage);
            }
        };

        WSRequest.getLanguages(getContext(), wsRequestListener);
    }

    /**
     * Sends one request with the product id, the parsed quantity, the chosen printer name
     * converted by Utils.convertPathToWsString, and the chosen label id. It is reached only after
     * confirm has checked both picks and the quantity. On success a toast confirms and this dialog
     * stays open, so the user can print again with the same choices.
     */
    private void printLabels(int quantity) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getOwnerActivity());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                Toast.makeText(getContext(), getContext().getString(R.string.msg_confirmed), Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
            }

            @Override
            public void onWrongResultStatus(JSONObject result) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getOwnerActivity(), result);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getOwnerActivity(), errorMessage);
            }
        };

        WSRequest.printLabels(getContext(), mProduct.getId(), quantity, Utils.convertPathToWsString(mSelectedPrinterName), mSelectedLabelId, wsRequestListener);
    }

    /**
     * Called for each row of either list; adapterTag is compared with the same title strings
     * onCreate passed when building the adapters, and a tag matching neither leaves the row
     * untouched. Each row shows the item's name, and tapping it copies the choice into the info
     * row and the selection field, then closes the list.
     */
    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder holder, T data) {
        if (adapterTag.equals(getContext().getString(R.string.title_choose_language))) {
            // The cast holds because both lists contain only BaseRenbevanObject items; final so
            // the row click handler can use it.
            final BaseRenbevanObject language = (BaseRenbevanObject) data;
            BasicViewHolder viewHolder  = (BasicViewHolder) holder;
            viewHolder.setSimpleValue(language.getName());
            viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLabelInfoHolder.setSimpleValue(language.getName());
                    mSelectedLabelId = language.getId();
                    // The field holds the most recently opened language list, which is the one
                    // containing this row.
                    mLanguageSelectionDialog.dismiss();
                }
            });
        } else if (adapterTag.equals(getContext().getString(R.string.title_choose_printer))) {
            final BaseRenbevanObject printer = (BaseRenbevanObject) data;
            BasicViewHolder viewHolder  = (BasicViewHolder) holder;
            viewHolder.setSimpleValue(printer.getName());
            viewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPrinterInfoHolder.setSimpleValue(printer.getName());
                    mSelectedPrinterName = printer.getName();
                    // The field holds the most recently opened printer list, which is the one
                    // containing this row.
                    mPrinterSelectionDialog.dismiss();
                }
            });
        }
    }
}
