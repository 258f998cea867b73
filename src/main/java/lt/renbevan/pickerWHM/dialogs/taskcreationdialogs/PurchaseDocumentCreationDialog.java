/*
 * A dialog for creating a purchase document from a chosen supplier order, or for editing an
 * existing document when one is passed in. It fills a form of pickers and text fields and loads
 * the warehouse list as soon as it is created. Supplier orders are fetched only when first tapped
 * and are then kept for reuse. The chosen order, warehouse and raw date are held in fields that
 * row clicks, the date picker and server callbacks write, and getRequestParams reads them on
 * confirm. Each server call shows a progress dialog that its success, wrong-status or error
 * callback dismisses.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.DatePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.task.PurchaseDocumentActivity;
import lt.renbevan.pickerWHM.dialogs.ScanSelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.PurchaseDocumentOrder;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.Warehouse;
import lt.renbevan.pickerWHM.models.base.BaseRenbevanObject;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.models.tasks.PurchaseDocument;
import lt.renbevan.pickerWHM.types.DateTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.SpannableStringUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

/**
 * Runs in create mode when no document is given and in edit mode otherwise; the mode decides the
 * controls, the title, the validation, the request keys and which web request is sent.
 */
public class PurchaseDocumentCreationDialog extends BaseTaskCreationDialog implements View.OnClickListener {
    /**
     * Holds the raw date string sent as "Date", not the formatted text shown in the field; the
     * date picker sets it, or initDefaultValues does in edit mode.
     */
    private String mSelectedDateString;
    /**
     * Null means the orders have not been fetched yet, so the next tap on the supplier control
     * fetches them; once set, later taps reuse this list.
     */
    private List<PurchaseDocumentOrder> mPurchaseDocumentOrders = null;
    /**
     * Set only by tapping a row in the supplier-order picker; validateFields requires it in create
     * mode.
     */
    private PurchaseDocumentOrder mSelectedPurchaseDocumentOrder;
    /**
     * Stays null until the warehouse request returns a non-null "Whs" array; tapping the warehouse
     * control while it is null only shows a message.
     */
    private List<Warehouse> mPurchaseDocumentWhs = null;
    /**
     * Comes from the edited document, from an automatic pick when exactly one warehouse is
     * returned, or from a tapped row; it is sent as "WhsId".
     */
    private Warehouse mSelectedWhs;
    /**
     * Kept so that the row click handler in bindAdapterData can close the picker after a choice.
     */
    private ScanSelectionDialog<Object, PurchaseDocumentOrder> mScanSelectionDialog;
    private PurchaseDocument mPurchaseDocument;
    private boolean mIsEdit;

    public PurchaseDocumentCreationDialog(Context context, PurchaseDocument purchaseDocument) {
        super(context);
        mPurchaseDocument = purchaseDocument;
        // Fixed here and never changed afterwards, so a dialog instance cannot switch between
        // create and edit.
        mIsEdit = purchaseDocument != null;
    }

    @Override
    public LinkedHashMap<Integer, RenbevanControl> getControls() {
        // A LinkedHashMap keeps the controls in the order they are put, so moving a put changes
        // their order in the map.
        LinkedHashMap<Integer, RenbevanControl> controls = new LinkedHashMap<>();
        // The supplier-order control exists only in create mode, because edit mode sends the
        // document's own id instead of a source order id.
        if (!mIsEdit)
            controls.put(R.string.title_supplier_orders, new RenbevanControl(R.layout.controls_selection, R.string.title_supplier_orders, R.string.hint_select, 0));
        controls.put(R.string.title_whs, new RenbevanControl(R.layout.controls_selection, R.string.title_whs, R.string.hint_select, 0));
        controls.put(R.string.title_doc_no, new RenbevanControl(R.layout.controls_input_field, R.string.title_doc_no, R.string.title_doc_no, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        controls.put(R.string.title_krgv, new RenbevanControl(R.layout.controls_input_field, R.string.title_krgv, R.string.title_krgv, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        // This field is not typed into: onClick matches the tag R.string.title_date and opens a
        // date picker.
        controls.put(R.string.title_date, new RenbevanControl(R.layout.controls_input_field, R.string.title_date, R.string.title_select_date, 0));
        controls.put(R.string.title_driver, new RenbevanControl(R.layout.controls_input_field, R.string.title_driver, R.string.title_driver, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        controls.put(R.string.title_vehicle, new RenbevanControl(R.layout.controls_input_field, R.string.title_vehicle, R.string.title_vehicle, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        controls.put(R.string.title_note, new RenbevanControl(R.layout.controls_note, R.string.title_note, R.string.title_note, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS));
        return controls;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(mIsEdit ? R.string.title_purchase_document_modify : R.string.title_purchase_document_create));
        // Defaults are filled before the warehouse request starts; if that request later returns
        // exactly one warehouse, it replaces the document's warehouse.
        if (mIsEdit)
            initDefaultValues();
        getPurchaseDocumentWhs();
    }

    @Override
    public void onClick(View view) {
        // Tags are string resource ids matching the control keys; any other tag falls through and
        // does nothing.
        switch ((Integer) view.getTag()) {
            case R.string.btn_confirm:
                try {
                    // Validation and request building both run inside the try, so a failing check
                    // or a JSON error is shown as a message and no request is sent.
                    validateFields();
                    String requestParams = getRequestParams();
                    if (mIsEdit)
                        modifyPurchaseDocument(requestParams);
                    else
                        registerPurchaseDocument(requestParams);
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                }
                break;
            case R.string.title_date:
                showDatePickerDialog(null, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // The stored raw string is what gets sent, while the field shows it
                        // converted to the Date display format.
                        String dateString = Utils.getDatePickerDateString(year, month, day);
                        mSelectedDateString = dateString;
                        setControlsValue(R.string.title_date, Utils.convertDate(dateString, DateTypes.Date));
                        mDatePickerDialog.dismiss();
                    }
                });
                break;
            case R.string.title_supplier_orders:
                // A failed fetch leaves the list null, so the next tap tries again.
                if (mPurchaseDocumentOrders == null) {
                    getPurchaseDocumentOrders();
                } else
                    showPurchaseDocumentOrdersSelectionDialog(mPurchaseDocumentOrders);
                break;
            case R.string.title_whs:
                // An empty but non-null list still opens the selection dialog, with no rows.
                if (mPurchaseDocumentWhs == null)
                    NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_no_purchase_order_whs), null, null);
                else
                    showSelectionDialog(mPurchaseDocumentWhs, "purchase_document_whs_selection");
                break;
        }
    }

    private void validateFields() throws Exception {
        // Zero means no problem was found; in edit mode nothing is checked at all.
        int exceptionMessageResId = 0;
        if (mSelectedPurchaseDocumentOrder == null && !mIsEdit)
            exceptionMessageResId = R.string.msg_select_supplier_order;

        if (exceptionMessageResId != 0)
            throw new RenbevanException(getContext().getString(exceptionMessageResId));
    }

    private String getRequestParams() throws Exception {
        JSONObject reqParams = new JSONObject();
        reqParams.put("OriginId", 20);
        // Create mode sends the source order id as "DocumentId_Origin", and edit mode sends the
        // document's id as "DocumentId"; only one of the two keys is ever added.
        if (!mIsEdit)
            reqParams.put("DocumentId_Origin", mSelectedPurchaseDocumentOrder != null ? mSelectedPurchaseDocumentOrder.getId() : null);
        else
            reqParams.put("DocumentId", mPurchaseDocument != null ? mPurchaseDocument.getId() : null);
        reqParams.put("DocNo", getControlsValue(R.string.title_doc_no));
        // Android's JSONObject.put removes the key when the value is null, so an unpicked date, a
        // missing warehouse or a missing order id is left out of the JSON instead of being sent as
        // null.
        reqParams.put("Date", mSelectedDateString);
        reqParams.put("Note", getControlsValue(R.string.title_note));
        reqParams.put("Vehicle", getControlsValue(R.string.title_vehicle));
        reqParams.put("DeliveryNote", getControlsValue(R.string.title_krgv));
        reqParams.put("Driver", getControlsValue(R.string.title_driver));
        reqParams.put("WhsId", mSelectedWhs != null ? mSelectedWhs.getId() : null);
        return Utils.formatJSONRequestString(reqParams.toString());
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, final T data) {
        // Every row is bound as a list item, but click actions are attached only for the two tags
        // below; rows under any other tag do nothing when clicked.
        BasicViewHolder viewHolderImpl = (BasicViewHolder) viewHolder;
        viewHolderImpl.setViewData(getContext(), data, ViewDataType.ForList);
        // Rows under this tag are cast to PurchaseDocumentOrder, so the tag must only carry
        // supplier-order data.
        if (adapterTag.equals("scan_selection_dialog")) {
            viewHolderImpl.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PurchaseDocumentOrder selectedOrder = (PurchaseDocumentOrder) data;
                    // The control shows the order's customer name, not an order number.
                    mControls.get(R.string.title_supplier_orders).txtValueView.setText(selectedOrder.getCustomerName());
                    mSelectedPurchaseDocumentOrder = selectedOrder;
                    if (mScanSelectionDialog != null)
                        mScanSelectionDialog.dismiss();
                }
            });
        } else if (adapterTag.equals("purchase_document_whs_selection")) {
            // This tag matches the one onClick passes to showSelectionDialog for the warehouse
            // list.
            viewHolderImpl.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Warehouse whs = (Warehouse) data;
                    setPurchaseDocumentWhs(whs);
                    if (mSelectionDialog != null)
                        mSelectionDialog.dismiss();
                }
            });
        }
    }

    private void showPurchaseDocumentOrdersSelectionDialog(List<PurchaseDocumentOrder> orders) {
        ScanSelectionDialog.IRenbevanListFilter<PurchaseDocumentOrder> filter = new ScanSelectionDialog.IRenbevanListFilter<PurchaseDocumentOrder>() {
            @Override
            public List<PurchaseDocumentOrder> filterList(List<PurchaseDocumentOrder> list, String query) {
                List<PurchaseDocumentOrder> filteredList = new ArrayList<>();
                for (PurchaseDocumentOrder purchaseDocumentOrder : list) {
                    if (purchaseDocumentOrder.getCustomerName().toLowerCase().contains(query))
                        filteredList.add(purchaseDocumentOrder);
                }
                return filteredList;
            }
        };
        // The returned dialog is stored so that a row click can dismiss it.
        mScanSelectionDialog = showScanSelectionDialog(orders, filter);
    }

    private void getPurchaseDocumentOrders() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    // Each of the three arrays is optional: a missing or null key leaves its list
                    // null.
                    List<BaseRenbevanObject> customers = null;
                    if (!jsonObject.isNull("Customers"))
                        customers = gson.fromJson(jsonObject.getString("Customers"), new TypeToken<List<BaseRenbevanObject>>() {
                        }.getType());

                    List<Status> orderStatuses = null;
                    if (!jsonObject.isNull("OrdersStatuses"))
                        orderStatuses = gson.fromJson(jsonObject.getString("OrdersStatuses"), new TypeToken<List<Status>>() {
                        }.getType());

                    List<PurchaseDocumentOrder> purchaseDocumentOrders = null;
                    if (!jsonObject.isNull("Orders"))
                        purchaseDocumentOrders = gson.fromJson(jsonObject.getString("Orders"), new TypeToken<List<PurchaseDocumentOrder>>() {
                        }.getType());

                    // Only a missing "Orders" array aborts; an empty array passes and opens an
                    // empty picker.
                    if (purchaseDocumentOrders == null)
                        throw new RenbevanException(getContext().getString(R.string.msg_no_purchase_document_orders));

                    // Every order receives the complete customer and status lists, which are null
                    // when their keys are absent.
                    for (PurchaseDocumentOrder purchaseDocumentOrder : purchaseDocumentOrders) {
                        purchaseDocumentOrder.setCustomer(customers);
                        purchaseDocumentOrder.setStatus(orderStatuses);
                    }
                    // Cached before the picker opens, so later taps skip the request.
                    mPurchaseDocumentOrders = purchaseDocumentOrders;
                    showPurchaseDocumentOrdersSelectionDialog(mPurchaseDocumentOrders);
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                } finally {
                    // The finally block dismisses the progress dialog on both success and thrown
                    // errors.
                    progressDialog.dismiss();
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
        WSRequest.getPurchaseDocumentOrders(getContext(), wsRequestListener);
    }

    private void getPurchaseDocumentWhs() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    List<Warehouse> whs = null;
                    if (!jsonObject.isNull("Whs"))
                        whs = gson.fromJson(jsonObject.getString("Whs"), new TypeToken<List<Warehouse>>() {
                        }.getType());
                    // Assigned even when null, which makes the warehouse control show its "no
                    // warehouses" message.
                    mPurchaseDocumentWhs = whs;
                    // Only a list of exactly one is selected automatically; with zero or several,
                    // the current selection, such as the edited document's warehouse, stays.
                    if (mPurchaseDocumentWhs != null && mPurchaseDocumentWhs.size() == 1)
                        setPurchaseDocumentWhs(mPurchaseDocumentWhs.get(0));
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                } finally {
                    progressDialog.dismiss();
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
        WSRequest.getPurchaseDocumentWhs(getContext(), wsRequestListener);
    }

    private void initDefaultValues() {
        if (mPurchaseDocument == null)
            return;
        setControlsValue(R.string.title_doc_no, mPurchaseDocument.getNo());
        // Keeping the document's raw date means an unchanged date is sent back in its original
        // form.
        mSelectedDateString = mPurchaseDocument.getDate();
        setControlsValue(R.string.title_date, Utils.convertDate(mPurchaseDocument.getDate(), DateTypes.Date));
        setControlsValue(R.string.title_note, mPurchaseDocument.getNote());
        setControlsValue(R.string.title_vehicle, mPurchaseDocument.getVehicle());
        setControlsValue(R.string.title_krgv, mPurchaseDocument.getDeliveryNote());
        setControlsValue(R.string.title_driver, mPurchaseDocument.getDriver());
        // This shows only the name, while setPurchaseDocumentWhs shows a span built from the name
        // and code.
        if (mPurchaseDocument.getWhs() != null) {
            mSelectedWhs = mPurchaseDocument.getWhs();
            setControlsValue(R.string.title_whs, mSelectedWhs.getName());
        }
    }

    private void setPurchaseDocumentWhs(Warehouse whs) {
        // The warehouse control exists in both modes, so this lookup always finds an entry.
        mControls.get(R.string.title_whs).txtValueView.setText(SpannableStringUtils.getVarSpan(getContext(), whs.getName(), whs.getCode()));
        mSelectedWhs = whs;
    }

    private void registerPurchaseDocument(String requestParams) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // The new document opens only when the response has "CreatedDocId" and the
                    // dialog has an owner activity; otherwise the dialog just stays open once the
                    // progress dialog closes.
                    if (!jsonObject.isNull("CreatedDocId") && getOwnerActivity() != null) {
                        String purchaseDocumentid = jsonObject.getString("CreatedDocId");
                        Intent purchaseDocumentIntent = new Intent(getOwnerActivity(), PurchaseDocumentActivity.class);
                        // The created id is passed as a String extra under "task_id".
                        purchaseDocumentIntent.putExtra("task_id", purchaseDocumentid);
                        getOwnerActivity().startActivity(purchaseDocumentIntent);
                        // The dialog closes only after the new activity has been started.
                        dismiss();
                    }
                } catch (Exception e) {
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                } finally {
                    progressDialog.dismiss();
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
        WSRequest.registerPurchaseDocument(getContext(), requestParams, wsRequestListener);
    }

    private void modifyPurchaseDocument(String requestParams) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // The response body is not read; the owner is told to refresh only when it
                // implements DataChangedListener, and the dialog then closes in either case.
                progressDialog.dismiss();
                if (getOwnerActivity() instanceof DataChangedListener)
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                dismiss();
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
        WSRequest.modifyPurchaseDocument(getContext(), requestParams, wsRequestListener);
    }
}
