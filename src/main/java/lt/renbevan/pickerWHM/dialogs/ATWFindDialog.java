/*
 * Full-screen dialog that builds a task barcode from a chosen prefix plus a typed number and looks
 * up admission-to-warehouse info through chained web-service requests. Two prefix options, GSU$
 * and GDU$, are listed and the first is the default. A picker opened from the prefix row replaces
 * the choice through bindAdapterData. Confirm sends prefix plus number to
 * getAdmissionToWarehouseInfo. When the filter matches GDU$, the product is looked up next and, if
 * found, its assembly collect tasks are attached to the info before the quantity dialog opens;
 * otherwise the quantity dialog opens at once. Each request shows its own progress dialog and
 * dismisses it on success, wrong status or error.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.quantity.other.ATWQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.tasks.ATWInfo;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTaskPartial;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class ATWFindDialog extends BaseDialog implements DataBindListener {

    /**
     * Prefix options, filled in onCreate. Index 0 is the default selection.
     */
    private List<ATWSelection> mSelections = new ArrayList<>();
    /**
     * Kept so the row click handler in bindAdapterData can close the picker once an option is
     * chosen.
     */
    private SelectionDialog mATWSelectionDialog;

    private BasicViewHolder mPrefixInfoHolder;
    private EditText mEtTaskNumber;

    /**
     * Current prefix choice. The confirm handler reads it at click time, so a later pick changes
     * the next lookup without rebinding the button.
     */
    private ATWSelection mSelection;

    /**
     * Only one quantity dialog is kept. showATWQuantityDialog dismisses the previous one before
     * opening a new one.
     */
    private ATWQuantityDialog mATWQuantityDialog;

    public ATWFindDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: it sets the content view and assigns mToolbar, mActionsContainer and
        // mBtnConfirm, which are used below.
        super.onCreate(savedInstanceState);

        mSelections.add(new ATWSelection(getContext().getString(R.string.selection_gsu), "GSU$"));
        mSelections.add(new ATWSelection(getContext().getString(R.string.selection_gdu), "GDU$"));

        // Set before setPrefixInfoData, which reads mSelection.selectionValue.
        mSelection =  mSelections.get(0);

        setTitle(getContext().getString(R.string.cat_admission_to_warehouse));
        setHint(R.string.hint_scan_production_task_barcode);
        addBarcodeInputMenu();

        View prefixInputItem = LayoutInflater.from(getContext())
                .inflate(R.layout.controls_atw_info, mActionsContainer, false);

        // The inflated layout must be attached before the findViewById lookups for cv_item and
        // et_task_number, since those views live in it.
        mActionsContainer.addView(prefixInputItem);

        setPrefixInfoData();

        mEtTaskNumber = findViewById(R.id.et_task_number);

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The filter is prefix plus the typed text. For example, GSU$ with "123" gives
                // "GSU$123". An empty field still sends the bare prefix.
                getAdmissionToWarehouseInfo(mSelection.prefix + mEtTaskNumber.getText().toString());
            }
        });
    }

    /**
     * The click listener is installed only on the first call. Later calls, after a pick, only
     * refresh the shown prefix label.
     */
    private void setPrefixInfoData() {
        if (mPrefixInfoHolder == null) {
            mPrefixInfoHolder = new BasicViewHolder(findViewById(R.id.cv_item));

            mPrefixInfoHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new picker is built on each click. This dialog is passed as the
                    // DataBindListener, so row binding and the chosen option come back through
                    // bindAdapterData.
                    mATWSelectionDialog = new SelectionDialog(getContext(), getContext().getString(R.string.title_choose), GenericListAdapter
                            .getListAdapter(getContext(), mSelections, "selection_dialog",
                                            R.layout.simple_header_item, ATWFindDialog.this));
                    mATWSelectionDialog.show();
                }
            });
        }

        mPrefixInfoHolder.setSimpleValue(mSelection.selectionValue);
    }

    public void getAdmissionToWarehouseInfo(String filter) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // A missing or null Info means no task matches the barcode, and the filter is
                    // echoed in the error message.
                    if (!jsonObject.isNull("Info")){
                        Gson gson = new Gson();

                        ATWInfo atwInfo = gson.fromJson(jsonObject.getJSONObject("Info").toString(),
                                ATWInfo.class);

                        // handleResponse may start a further request with its own progress dialog.
                        // The finally block then closes only this step's progress dialog.
                        handleResponse(filter, atwInfo);
                    } else {
                        NotificationUtils.notificationError(ATWFindDialog.this.getContext(),
                                getContext().getString(R.string.msg_production_task_with_barcode_not_found,
                                        filter));
                    }
                } catch (Exception e) {
                    // Also catches anything handleResponse throws synchronously, such as a JSON or
                    // Gson parse failure above.
                    NotificationUtils.notificationException(ATWFindDialog.this.getContext(), e.getMessage());
                }finally {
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

        WSRequest.getAdmissionToWarehouseInfo(getContext(), filter, wsRequestListener);
    }

    /**
     * GDU$ barcodes need the extra product and task lookup before the quantity dialog. Any other
     * filter opens it directly with the info as received.
     */
    private void handleResponse(String filter, ATWInfo atwInfo) {
        if (Utils.startsWith(filter, "GDU$")) {
            findProductAdv(filter, atwInfo);
        } else {
            showATWQuantityDialog(atwInfo);
        }
    }

    /**
     * Second step for GDU$ barcodes, sending the same barcode to findProductAdv. A present
     * ProductId leads to fetching tasks. Otherwise the quantity dialog opens with atwInfo
     * unchanged.
     */
    private void findProductAdv(String barcode, ATWInfo atwInfo) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (!jsonObject.isNull("ProductId")) {
                        getAssemblyCollectTasks(jsonObject.getString("ProductId"), atwInfo);
                    } else {
                        showATWQuantityDialog(atwInfo);
                    }
                } catch (Exception e) {
                    NotificationUtils.notificationException(ATWFindDialog.this.getContext(), e.getMessage());
                }finally {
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

        WSRequest.findProductAdv(getContext(), barcode, wsRequestListener);
    }

    /**
     * Third step. Statuses and Tasks each default to an empty list when null in the response. The
     * same statuses list instance is given to every task before the tasks are set on atwInfo.
     */
    private void getAssemblyCollectTasks(String productId, ATWInfo atwInfo) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();

                    List<Status> statuses = new ArrayList<>();

                    if (!jsonObject.isNull("Statuses")) {
                        statuses = gson.fromJson(jsonObject.getString("Statuses"), new TypeToken<List<Status>>(){}
                                .getType());
                    }

                    List<AssemblyCollectTaskPartial> tasks = new ArrayList<>();

                    if (!jsonObject.isNull("Tasks")) {
                        tasks = gson.fromJson(jsonObject.getString("Tasks"), new TypeToken<List<AssemblyCollectTaskPartial>>(){}
                                .getType());
                    }

                    // The loop is skipped when the task list is null or empty.
                    if (tasks != null && !tasks.isEmpty()) {
                        for (AssemblyCollectTaskPartial task : tasks) {
                            task.setStatuses(statuses);
                        }
                    }

                    // Attached even when the list is empty, so the quantity dialog always receives
                    // the result of this lookup.
                    atwInfo.setAssemblyCollectTasks(tasks);

                    showATWQuantityDialog(atwInfo);
                } catch (Exception e) {
                    NotificationUtils.notificationException(ATWFindDialog.this.getContext(), e.getMessage());
                }finally {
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

        WSRequest.getAssemblyCollectTasksByProduct(getContext(), productId, wsRequestListener);
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, T data) {
        final BasicViewHolder holder = (BasicViewHolder) viewHolder;
        final ATWSelection selection = (ATWSelection) data;

        holder.setSimpleValue(selection.selectionValue);
        holder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mATWSelectionDialog != null) {
                    mATWSelectionDialog.dismiss();
                }

                mSelection = selection;
                setPrefixInfoData();
            }
        });
    }

    /**
     * Pairs the label shown to the user with the prefix prepended to the typed task number.
     */
    private class ATWSelection {
        String selectionValue;
        String prefix;

        ATWSelection(String selectionValue, String prefix) {
            this.selectionValue = selectionValue;
            this.prefix = prefix;
        }
    }

    /**
     * Replaces any open quantity dialog, so repeated lookups never stack several of them.
     */
    private void showATWQuantityDialog(ATWInfo atwInfo) {
        if (mATWQuantityDialog != null) {
            mATWQuantityDialog.dismiss();
        }

        mATWQuantityDialog = new ATWQuantityDialog(getContext(), atwInfo);
        mATWQuantityDialog.show();
    }
}
