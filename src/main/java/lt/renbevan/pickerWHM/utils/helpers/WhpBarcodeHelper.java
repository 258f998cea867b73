/*
 * Resolves a warehouse place (whp) from the server by barcode or by id and passes it to a
 * WhpSelectionListener. A barcode with the high-shelf suffix first opens SpecifyFloorDialog, and
 * that dialog continues the lookup through onFloorSpecified. In portable lookup mode, a portable
 * whp that needs a parent is held in mTempWhp while a scan dialog waits. The next lookup result is
 * attached to it as its parent, and then the held whp is delivered. Failures show a notification
 * and, when an error listener is set, call it.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.ActionListenerDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.dialogs.alertdialogs.SpecifyFloorDialog;
import lt.renbevan.pickerWHM.interfaces.IRenbevanErrorListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class WhpBarcodeHelper implements SpecifyFloorDialog.FloorSpecificationListener {
    /**
     * Barcodes ending with this suffix are treated as high-shelf codes and go through
     * SpecifyFloorDialog before the lookup.
     */
    public static final String HIGH_SHELF_POSTFIX = "#";

    private Context mContext;
    private ActionListenerDialog mParentWhpScanListenerDialog;
    private WhpSelectionListener mWhpSelectionListener;
    private IRenbevanErrorListener mErrorListener;
    /**
     * Portable whp waiting for its parent; it is read when the next result arrives while the
     * parent scan dialog is showing.
     */
    private WarehousePlace mTempWhp;
    private String mBarcode;
    /**
     * When true, a portable whp that already has a parent still asks for a new parent scan.
     */
    private boolean mIsOverrideParentWhp;
    /**
     * Set after a scanned parent has been attached to mTempWhp so that the re-entrant
     * handleResponse call delivers it; cleared on delivery and when a new parent scan starts.
     */
    private boolean mIsOverridden = false;
    private boolean mIsPortableWhpLookup;

    /**
     * Initialize the necessary values for further handling.
     */
    public WhpBarcodeHelper(Context context, WhpSelectionListener whpSelectionListener) {
        mContext = context;
        mWhpSelectionListener = whpSelectionListener;
    }

    /**
     * Sets (optional) error listener, which will receive control back based on the error
     */
    public void setErrorListener(IRenbevanErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    /**
     * Determine if whp to be searched is portable. Portable whps have to be handled differently
     */
    public void setIsPortableWhpLookup(boolean isPortableWhpLookup) {
        mIsPortableWhpLookup = isPortableWhpLookup;
    }

    /**
     * Determine if parent whp should be overriden when scanning a new parent whp barcode
     */
    public void setIsOverrideParentWhp(boolean isOverrideParentWhp) {
        mIsOverrideParentWhp = isOverrideParentWhp;
    }

    /**
     * Get whp from server based on the barcode.
     * Additionally it checks if barcode is referencing a high shelf
     */
    public void getWhpByBarcode(String barcode) {
        // The dialog gets this helper as its FloorSpecificationListener, so both branches continue
        // in onFloorSpecified.
        if (barcode.endsWith(HIGH_SHELF_POSTFIX)) {
            SpecifyFloorDialog specifyFloorDialog = new SpecifyFloorDialog(mContext, barcode, this);
            specifyFloorDialog.show();
        } else {
            onFloorSpecified(barcode);
        }
    }

    /**
     * Get whp from server based on the whp id.
     */
    public void getWhpById(String whpId) {
        findWhp(whpId, null);
    }

    /**
     * Find whp from server based on the provided id (optional) or barcode (optional)
     */
    private void findWhp(String whpId, String barcode) {
        // A non-null whpId takes precedence and the barcode is not used.
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener =
                new WSRequest.WSRequestListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        WarehousePlace tempWhp = null;
                        try {
                            Gson gson = new Gson();

                            // A null or missing WHP leaves tempWhp null, and handleResponse
                            // reports that as an error.
                            if (!response.isNull("WHP")) {
                                tempWhp = gson.fromJson(response.getString("WHP"), WarehousePlace.class);
                            }
                        } catch (JSONException e) {
                            NotificationUtils.notificationException(mContext, e.getMessage());
                            if (mErrorListener != null) {
                                mErrorListener.onError();
                            }

                        } finally {
                            // The finally block also runs after a JSONException, so handleResponse
                            // then receives null as well.
                            progressDialog.dismiss();
                            handleResponse(tempWhp);
                        }
                    }

                    @Override
                    public void onWrongResultStatus(JSONObject response) {
                        progressDialog.dismiss();
                        // Lookups by id pass a null barcode, so they get the generic not-found
                        // message.
                        if (barcode != null) {
                            NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_whp_with_barcode_not_found, barcode), 2);
                        } else {
                            NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_could_not_find_whp),
                                    2);
                        }

                        if (mErrorListener != null) {
                            mErrorListener.onError();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        progressDialog.dismiss();
                        NotificationUtils.notificationError(mContext, error);
                        if (mErrorListener != null) {
                            mErrorListener.onError();
                        }
                    }
                };

        if (whpId != null) {
            WSRequest.findWhpById(mContext, whpId, wsRequestListener);
        } else {
            WSRequest.findWhp(mContext, barcode, wsRequestListener);
        }
    }

    /**
     * Processes the response from server and additionally handles parent whps and overrides by returning the whp immediately, using the whpSelectionListener
     */
    private void handleResponse(WarehousePlace whp) {
        if (whp == null) {
            NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_could_not_parse_date));
        } else {
            if (mIsPortableWhpLookup) {
                // A result that arrives while the parent scan dialog is open is taken as the
                // scanned parent. Example: portable P without a parent opens the dialog; scanning
                // Q sets P's parent to Q and mIsOverridden to true, and re-entering with P takes
                // the parent branch and delivers P.
                if (mParentWhpScanListenerDialog != null && mParentWhpScanListenerDialog.isShowing()) {
                    mTempWhp.setParentWhp(whp);
                    mParentWhpScanListenerDialog.dismiss();
                    mIsOverridden = true;
                    //Return the whp to the caller
                    handleResponse(mTempWhp);
                    return;
                }

                // Non-portable places are delivered directly, even in portable lookup mode.
                if (!whp.getIsPortable()) {
                    mWhpSelectionListener.onWhpSelected(whp);
                } else if (whp.getParentWhp() != null && (!mIsOverrideParentWhp || mIsOverridden)) {
                    //if whp doesn't accept overrides or parentwhp is overridden, return the whp
                    if (whp.getParentWhp() != null) {
                        mWhpSelectionListener.onWhpSelected(whp);
                        mIsOverridden = false;
                    } else {
                        NotificationUtils.showMessage(mContext, mContext.getString(R.string.msg_system_error, "UNKNOWN_PORTABLE_WHP_TYPE"), null, null);
                    }
                } else {
                    // Reached for a portable whp that has no parent, or that has one while
                    // overrides are on and no parent was just scanned; the whp is kept until the
                    // parent scan returns.
                    showWhpScanActionListenerDialog();
                    mTempWhp = whp; //store whp
                    mIsOverridden = false; //Reset overridden whp parent
                }

            } else {
                // Outside portable mode the selection listener is optional.
                if (mWhpSelectionListener != null) {
                    mWhpSelectionListener.onWhpSelected(whp);
                }
            }
        }
    }

    /**
     * Display a dialog with a waiting scan state for user to input the scan device, typically used for scanning parent whps
     */
    private void showWhpScanActionListenerDialog() {
        // Kept in a field so that handleResponse can tell from isShowing that the next result is a
        // parent.
        mParentWhpScanListenerDialog = new ActionListenerDialog(mContext, mContext.getString(R.string.title_whp_scan), mContext.getString(R.string.hint_scan_parent_whp));
        mParentWhpScanListenerDialog.show();
    }

    @Override
    public void onFloorSpecified(String barcode) {
        mBarcode = barcode;
        //Refine selection after selecting floors
        findWhp(null, barcode);
    }

    /**
     * Return a SelectionDialog for user to select a whp from provided list.
     */
    @Deprecated
    public static SelectionDialog getWhpSelectionDialog(final Context context, List<WarehousePlace> whPs, final WhpSelectionListener whpSelectionListener) {

        // Each row is bound from its WarehousePlace, and a click on its card passes that item to
        // the listener.
        GenericListAdapter<WarehousePlace> warehousePlaceListAdapter = new GenericListAdapter<WarehousePlace>(context, whPs) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(itemView);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder viewHolder, final WarehousePlace item) {
                BasicViewHolder basicViewHolder = (BasicViewHolder) viewHolder;
                basicViewHolder.setWarehousePlaceData(item);

                basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        whpSelectionListener.onWhpSelected(item);
                    }
                });
            }
        };

        return new SelectionDialog<>(context, context.getString(R.string.hint_select_whp), warehousePlaceListAdapter);
    }
}
