/*
 * Turns a scanned barcode or a chosen inventory object into a warehouse place, asks the user to
 * confirm, and registers an inventory task for that place. The document id that comes back is
 * handed to the listener. Scans and selections both go through WhpBarcodeHelper, which calls back
 * onWhpSelected. Portable places first get their parent set on the server, then both paths meet in
 * showConfirmationMessage, whose button calls registerIventoryWhpTask. The list of tasks given in
 * is only read, to name users already active on the place.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.IRenbevanTaskCreatedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.InventoryWhpTask;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to choose inventory whp item and obtain task document id
 */
public class InventoryWhpItemHelper implements BarcodeListener, WhpSelectionListener {
    private WhpBarcodeHelper mWhpBarcodeHelper;
    private List<InventoryWhpTask> mItems;
    private IRenbevanTaskCreatedListener mListener;
    private Context mContext;

    public InventoryWhpItemHelper(Context context, List<InventoryWhpTask> items, IRenbevanTaskCreatedListener listener) {
        this.mContext = context;
        this.mItems = items;
        this.mListener = listener;

        // This helper is passed as the selection listener, so every place found by id or barcode
        // comes back through onWhpSelected.
        mWhpBarcodeHelper = new WhpBarcodeHelper(context, this);
        mWhpBarcodeHelper.setIsPortableWhpLookup(true);
        mWhpBarcodeHelper.setIsOverrideParentWhp(true);
    }

    /**
     * Accepts either an InventoryWhpTask or a WarehousePlace; any other non-null object throws
     * ClassCastException at the cast.
     */
    public void onInventoryObjectSelected(Object object) {
        String whpId;
        if (object instanceof InventoryWhpTask) {
            InventoryWhpTask inventoryWhpTask = (InventoryWhpTask) object;
            whpId = inventoryWhpTask.getWhpId();
        } else {
            WarehousePlace warehousePlace = (WarehousePlace) object;
            whpId = warehousePlace.getId();
        }
        // Only the id is used, and the place is loaded again through the helper, so the result
        // follows the same path as a scan.
        mWhpBarcodeHelper.getWhpById(whpId);
    }

    /**
     * Called after receiving whp place
     */
    private void showConfirmationMessage(WarehousePlace warehousePlace) {
        InventoryWhpTask activeInventoryWhpTask = null;
        if (mItems != null) {
            // Matches on whp id and stops at the first match. With no list or no match, the
            // message is the same as for a task with no active users.
            for (InventoryWhpTask inventoryWhpTask : mItems) {
                if (inventoryWhpTask.getWhpId().equals(warehousePlace.getId())) {
                    activeInventoryWhpTask = inventoryWhpTask;
                    break;
                }
            }
        }

        String message;
        if (activeInventoryWhpTask != null) {
            // An empty active user string picks the no-active-users text; otherwise the user names
            // follow the place barcode in the message.
            if (activeInventoryWhpTask.getActiveUserString().isEmpty()) {
                message = mContext.getString(R.string.msg_inventory_no_active_users, warehousePlace.getBarcode());
            } else {
                message = mContext.getString(R.string.msg_inventory_has_active_users, warehousePlace.getBarcode(),
                        activeInventoryWhpTask.getActiveUserString());
            }
        } else {
            message = mContext.getString(R.string.msg_inventory_no_active_users, warehousePlace.getBarcode());
        }

        // Registration runs only from the button given this listener, and the message dialog is
        // closed after the request has been sent.
        NotificationUtils.showMessage(mContext, message, (dialogInterface, i) -> {
            registerIventoryWhpTask(warehousePlace.getId());
            dialogInterface.dismiss();
        }, null);
    }

    /**
     * Set parent whp to current portable whp
     */
    private void setParentWhp(WarehousePlace whp) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject wsResponseJson) {
                // The response body is ignored; only a successful parent update leads on to the
                // confirmation.
                showConfirmationMessage(whp);
                progressDialog.dismiss();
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

        // The parent id sent is the one already held by the loaded place object.
        WSRequest.setWhpParent(mContext, whp.getId(), whp.getParentWhpId(), wsRequestListener);
    }

    /**
     * Register inventory whp task to get document id
     * @param whpId id of the warehouse place
     */
    private void registerIventoryWhpTask(String whpId) {
        ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject wsResponseJson) {
                try {
                    // The fixed tag "inventory_whp_tabs" goes to the listener with the document
                    // id; a response with no DocumentId shows the JSON error instead.
                    mListener.onTaskCreated("inventory_whp_tabs", wsResponseJson.getString("DocumentId"));
                } catch (JSONException e) {
                    NotificationUtils.showMessage(mContext, e.getMessage(), null, null);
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

        WSRequest.registerIventoryWhpTask(mContext, whpId, wsRequestListener);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1BarcodeInfo) {
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onWhpSelected(WarehousePlace warehousePlace) {
        // Portable places need their parent updated on the server before the user is asked to
        // confirm; fixed places go straight to confirmation.
        if (warehousePlace.getIsPortable()) {
            setParentWhp(warehousePlace);
        } else {
            showConfirmationMessage(warehousePlace);
        }
    }
}
