/*
 * Maps a scanned barcode to a product, fetches the assembly collect tasks for that product and
 * lets the user pick one in a dialog. The constructor starts the chain at once. The success
 * callback of findProductAdv calls getAssemblyCollectTasks, whose success calls handleTasks, and
 * the row click set in bindAdapterData reports the chosen task's document id with the original
 * barcode to the listener. Each request shows its own progress dialog and dismisses it in every
 * callback. Any failure ends the chain with a notification, so the listener is reached only
 * through a user's choice.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.models.Status;
import lt.renbevan.pickerWHM.models.system.RenbevanException;
import lt.renbevan.pickerWHM.models.tasks.AssemblyCollectTaskPartial;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONObject;

public class AssemblyCollectTaskFindHelper implements DataBindListener {
    private String mBarcode;
    private Context mContext;
    private IRenbevanTaskSelectionListener mListener;
    /**
     * Kept so that a row click in bindAdapterData can close the dialog opened by handleTasks; it
     * stays null until tasks have arrived.
     */
    private SelectionDialog mSelectionDialog;

    public AssemblyCollectTaskFindHelper(Context context, String barcode, IRenbevanTaskSelectionListener listener) {
        mContext = context;
        mBarcode = barcode;
        mListener = listener;
        // Building the helper fires the barcode lookup immediately; there is no separate start
        // call.
        findProductAdv();
    }


    /**
     * Find product by barcode
     */
    private void findProductAdv() {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject wsResponseJson) {
                try {
                    // A missing or null ProductId means the barcode matched nothing. Throwing
                    // sends this to the same catch as JSON errors, so both end in one
                    // notification.
                    if (wsResponseJson.isNull("ProductId")) {
                        throw new RenbevanException(mContext.getString(R.string.msg_item_with_barcode_not_found));
                    }

                    String productId = wsResponseJson.getString("ProductId");
                    getAssemblyCollectTasks(productId);
                } catch (Exception e) {
                    NotificationUtils.notificationException(mContext, e.getMessage());
                } finally {
                    // By the time this runs, getAssemblyCollectTasks has already shown its own
                    // dialog, so only the lookup's dialog is closed here.
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject wsResponse) {
                progressDialog.dismiss();
                // A wrong result status from the product lookup is reported as the barcode not
                // being found, with mBarcode put into the message.
                NotificationUtils.notificationError(mContext,
                        mContext.getString(R.string.msg_item_with_barcode_not_found, mBarcode));
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(mContext, errorMessage);
            }
        };

        WSRequest.findProductAdv(mContext, mBarcode, wsRequestListener);
    }

    /**
     * Get tasks by productId
     */
    private void getAssemblyCollectTasks(String productId) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject wsResponseJson) {
                try {
                    Gson gson = new Gson();

                    // Statuses default to an empty list, so each task still receives a non-null
                    // list when the response omits them.
                    List<Status> statuses = new ArrayList<>();
                    if (!wsResponseJson.isNull("Statuses")) {
                        Type type = new TypeToken<List<Status>>(){}.getType();
                        statuses = gson.fromJson(wsResponseJson.getString("Statuses"), type);
                    }

                    List<AssemblyCollectTaskPartial> assemblyCollectTaskPartials = new ArrayList<>();
                    if (!wsResponseJson.isNull("Tasks")) {
                        Type collectionType = new TypeToken<List<AssemblyCollectTaskPartial>>(){}.getType();
                        assemblyCollectTaskPartials = gson.fromJson(wsResponseJson.getString("Tasks"),
                                collectionType);
                    }

                    // An absent Tasks field and an empty array both end the flow here with a
                    // no-tasks notification, and no dialog is opened.
                    if (assemblyCollectTaskPartials.isEmpty()) {
                        throw new RenbevanException(mContext.getString(R.string.msg_no_tasks));
                    }

                    // The response carries one Statuses list for all of its tasks, and that list
                    // is attached to each task.
                    for (AssemblyCollectTaskPartial assemblyCollectTaskPartial : assemblyCollectTaskPartials) {
                        assemblyCollectTaskPartial.setStatuses(statuses);
                    }

                    handleTasks(assemblyCollectTaskPartials);
                } catch (Exception e) {
                    NotificationUtils.notificationException(mContext, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject wsResponse) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(mContext, wsResponse);
            }

            @Override
            public void onError(String errorMessage) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(mContext, errorMessage);
            }
        };

        WSRequest.getAssemblyCollectTasksByProduct(mContext, productId, wsRequestListener);
    }

    /**
     * Display tasks in a selection dialog
     */
    private void handleTasks(List<AssemblyCollectTaskPartial> assemblyCollectTaskPartials) {
        // This helper is passed to the adapter as its DataBindListener, so bindAdapterData below
        // fills every row of the dialog.
        mSelectionDialog = new SelectionDialog<>(mContext, mContext.getString(R.string.title_select_task),
                GenericListAdapter.getListAdapter(mContext, assemblyCollectTaskPartials,
                        mContext.getString(R.string.title_select_task), R.layout.simple_header_item,
                        this));
        mSelectionDialog.show();
    }

    @Override
    public <T> void bindAdapterData(String adapterTag, RecyclerView.ViewHolder viewHolder, final T data) {
        // The cast relies on the adapter built from simple_header_item giving BasicViewHolder
        // instances; data is one element of the list given to handleTasks.
        BasicViewHolder basicViewHolder = (BasicViewHolder) viewHolder;
        basicViewHolder.setViewData(mContext, data, ViewDataType.ForList);
        basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the listener runs, so it does not stay over whatever
                // the listener opens.
                if (mSelectionDialog != null) {
                    mSelectionDialog.dismiss();
                }
                if (mListener != null) {
                    AssemblyCollectTaskPartial assemblyCollectTaskPartial = (AssemblyCollectTaskPartial) data;
                    // The scanned barcode goes along with the document id so the receiver knows
                    // which item started the search.
                    mListener.onTaskSelected(assemblyCollectTaskPartial.getDocumentId(), mBarcode);
                }
            }
        });
    }

    /**
     * Interface used to notify about the selected task
     */
    public interface IRenbevanTaskSelectionListener {
        void onTaskSelected(String documentId, String itemBarcode);
    }
}
