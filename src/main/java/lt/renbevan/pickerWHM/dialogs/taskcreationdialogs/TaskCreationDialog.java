/*
 * Builds a form dialog that registers a new task. Its fields are task type, product, quantity,
 * term and note, and onCreate prefills quantity and product from the constructor values. Clicking
 * the type field loads task types from the web service into a selection dialog, and a row click
 * there sets mSelectedType. The date field opens a picker that stores a raw date string and shows
 * a formatted one. A scanned barcode is handed to ProductBarcodeHelper along with this dialog.
 * Confirm turns the collected state into a JSON request; on success it notifies the owner activity
 * if that activity is a DataChangedListener, then closes.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.ProductSelectionListener;
import lt.renbevan.pickerWHM.models.Product;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.ProductBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.legacycorelib.models.base.RenbevanBaseObject;

import org.json.JSONObject;

public class TaskCreationDialog extends BaseTaskCreationDialog implements BarcodeListener, ProductSelectionListener {

    /**
     * Adapter tag that marks the task-type list, so bindAdapterData only adds the row click
     * handler there.
     */
    private static final String ADAPTER_TAG_TASK_TYPES = "task_types";

    private Product mProduct;
    /**
     * Whole-number default quantity, or null when none was given, in which case the field is left
     * empty.
     */
    private Integer mQuantity;
    private BaseRenbevanObject mSelectedType;
    /**
     * Raw date string from the picker, sent as NewTerm; it stays null until a date is picked.
     */
    private String mSelectedDateString;
    private String mDocId;

    /**
     * product and docId may be null, and qty is rounded up, so 2.1 becomes 3 while 3.0 stays 3.
     */
    public TaskCreationDialog(Context context, Product product, String docId, Double qty) {
        super(context);
        mProduct = product;
        mDocId = docId;
        if (qty != null)
            mQuantity = (int) Math.ceil(qty);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle(getContext().getString(R.string.title_new_task));

        addBarcodeInputMenu();

        initDefaultValues();
    }

    /**
     * Prefills the form; the product goes through onProductSelected so that mProduct and the
     * product field stay in step.
     */
    private void initDefaultValues() {

        if (mQuantity != null) {
            setControlsValue(R.string.title_quantity, String.valueOf(mQuantity));
        }
        if (mProduct != null) {
            onProductSelected(mProduct);
        }
    }

    /**
     * Keys are string resource ids used to read and write each control. The date case in onClick
     * matches title_select_date, the term control's second argument, while its value is written
     * through its key title_term. No onClick case matches the product control, so its value
     * changes only through a barcode scan or the constructor.
     */
    @Override
    public LinkedHashMap<Integer, RenbevanControl> getControls() {
        LinkedHashMap<Integer, RenbevanControl> dialogControls = new LinkedHashMap<>();
        dialogControls.put(R.string.title_task_type,
                new RenbevanControl(R.layout.controls_selection,
                        R.string.title_task_type, R.string.hint_select, 0));
        dialogControls.put(R.string.title_product,
                new RenbevanControl(R.layout.controls_selection, R.string.title_product,
                        R.string.hint_scan_barcode, 0));
        dialogControls.put(R.string.title_quantity,
                new RenbevanControl(R.layout.controls_input_field,
                        R.string.title_quantity, R.string.title_quantity, InputType.TYPE_CLASS_NUMBER));
        dialogControls.put(R.string.title_term,
                new RenbevanControl(R.layout.controls_input_field, R.string.title_select_date,
                        R.string.title_term, 0));
        dialogControls.put(R.string.title_note,
                new RenbevanControl(R.layout.controls_note, R.string.title_note,
                        R.string.title_note, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        return dialogControls;
    }

    @Override
    public void onClick(View v) {
        // The view tag is cast to int, and tags that match no case are ignored.
        switch ((int) v.getTag()) {
            case R.string.title_task_type:
                getTaskTypes();
                break;
            case R.string.title_select_date:
                // Both values are needed: the raw string goes into the request, and the converted
                // one is only shown in the term field.
                showDatePickerDialog(null, (view, year, monthOfYear, dayOfMonth) -> {
                    mSelectedDateString = Utils.getDatePickerDateString(year, monthOfYear, dayOfMonth);
                    setControlsValue(R.string.title_term,
                            Utils.convertDate(mSelectedDateString, DateTypes.Date));
                    mDatePickerDialog.dismiss();
                });
                break;
            case R.string.btn_confirm:
                // A validation failure, such as no task type chosen, is shown as a message and no
                // request is sent.
                try {
                    String requestParams = getRequestParams();
                    registerTask(requestParams);
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                }
                break;
        }
    }

    /**
     * Id is required and its absence aborts with RenbevanException, while ProductId is added only
     * when a product is set. With org.json, putting a null value removes the key, so NewTerm and
     * DocId are left out when they are null.
     */
    private String getRequestParams() throws Exception {
        JSONObject reqParams = new JSONObject();

        if (mSelectedType == null) {
            throw new RenbevanException(getContext().getString(R.string.msg_no_type_selected));
        } else {
            reqParams.put("Id", mSelectedType.getId());
        }
        if (mProduct != null) {
            reqParams.put("ProductId", mProduct.getId());
        }
        reqParams.put("Note", getControlsValue(R.string.title_note));
        reqParams.put("NewTerm", mSelectedDateString);
        reqParams.put("DocId", mDocId);

        // Quantity is optional; an empty or invalid value is left out of the request
        try {
            String qtyStr = getControlsValue(R.string.title_quantity);
            int qty = Integer.parseInt(qtyStr);
            reqParams.put("Qty", qty);
        } catch (Exception ignored) {
        }

        return Utils.formatJSONRequestString(reqParams.toString());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        // Every row gets its display data, but only task-type rows get a click handler.
        BasicViewHolder holder = (BasicViewHolder) viewHolder;
        holder.setViewData(getContext(), data, ViewDataType.ForList);

        if (adapterTag.equals(ADAPTER_TAG_TASK_TYPES)) {
            holder.cvItem.setOnClickListener(v -> {
                // Clicking a row keeps the object for getRequestParams, writes its name into the
                // type field and closes the selection dialog if one is open.
                mSelectedType = (BaseRenbevanObject) data;
                mControls.get(R.string.title_task_type).txtValueView.setText(mSelectedType.getName());
                if (mSelectionDialog != null)
                    mSelectionDialog.dismiss();
            });
        }
    }

    /**
     * The progress dialog is shown before the request, and every callback path dismisses it.
     */
    private void getTaskTypes() {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    Gson gson = new Gson();
                    List<RenbevanBaseObject> values = null;
                    // A missing or null Prototype leaves values null, which throws the no-types
                    // message into the catch below. An empty JSON array still opens an empty
                    // selection dialog.
                    if (!result.isNull("Prototype")) {
                        // The JSON is parsed as BaseRenbevanObject, and the list is later cast back
                        // to that type when a row is clicked.
                        values = gson.fromJson(result.getString("Prototype"), new TypeToken<List<BaseRenbevanObject>>() {
                        }.getType());
                    }

                    if (values != null) {
                        showSelectionDialog(values, ADAPTER_TAG_TASK_TYPES);
                    } else {
                        throw new RenbevanException(getContext().getString(R.string.msg_no_types));
                    }

                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);
            }

            @Override
            public void onError(String errMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errMsg);
            }
        };

        WSRequest.getTaskTypes(getContext(), wsRequestListener);
    }

    @Override
    public void onReceiveBarcode(String data, Gs1BarcodeInfo gs1BarcodeInfo) {
        // A new helper is created for each scan; only the raw barcode text is passed on.
        ProductBarcodeHelper productBarcodeHelper = new ProductBarcodeHelper(getContext(), this);
        productBarcodeHelper.getProductByBarcode(data);
    }

    @Override
    public void onProductSelected(Product product) {
        // Replacing mProduct here means the next request uses the most recently scanned product.
        mProduct = product;
        setControlsValue(R.string.title_product, product.getName());
    }


    /**
     * Sends the prepared parameters. On a wrong status or an error the message is shown and the
     * form stays open for another try.
     */
    private void registerTask(String requestParams) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // The owner activity is told to refresh only if it implements
                    // DataChangedListener; the dialog closes either way.
                    if (getOwnerActivity() instanceof DataChangedListener)
                        ((DataChangedListener) getOwnerActivity()).onDataChanged();
                    dismiss();
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject response) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), response);
            }

            @Override
            public void onError(String errMsg) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errMsg);
            }
        };

        WSRequest.registerTask(getContext(), requestParams, wsRequestListener);
    }
}
