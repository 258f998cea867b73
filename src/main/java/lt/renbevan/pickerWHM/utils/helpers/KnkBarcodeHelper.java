/*
 * Looks up KNK records for a scanned barcode through a web-service call and sends the result to
 * whichever listener the constructor was given. getKnksByBarcode stores the barcode, shows a
 * progress dialog and sends the request. On success, the response's "KNKs" and "GS1Info" are
 * parsed into instance fields, and handleKnkResponse decides the outcome. With a selection
 * listener, a single match is passed straight on and several matches open a selection dialog;
 * otherwise the list, or the GS1 info together with the list, goes to the other listener. The
 * dialog, the selection-type filter and the priority type are static, so every instance shares
 * them, and the static getKnks fetches a list without any instance.
 */
package lt.renbevan.pickerWHM.utils.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.KnkListListener;
import lt.renbevan.pickerWHM.interfaces.KnkSelectionListener;
import lt.renbevan.pickerWHM.models.GS1Info;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class KnkBarcodeHelper {
    private Context mContext;
    /**
     * Static so that a new showKnkSelectionDialog call can dismiss a dialog still open from any
     * earlier call, including one started by another instance.
     */
    private static SelectionDialog mKnkSelectionDialog;
    private List<Knk> mKnks = new ArrayList<>();
    private GS1Info mGS1Info;
    private String mBarcode;
    /**
     * When non-null, this filter takes precedence over the priority type in
     * showKnkSelectionDialog. Because it is static, a value set through one instance applies to
     * all of them.
     */
    private static EnumSet<KnkTypes> mSelectionTypes = null;
    private KnkSelectionListener mKnkSelectionListener;
    private GS1InfoListener mGS1InfoListener;
    /**
     * Filled by setPriorityType from the saved preference; null means no priority filtering is
     * applied.
     */
    private static Enum<KnkTypes> mPriorityType = null;
    private KnkListListener mKnkListListener;


    /**
     * The selection listener takes precedence in handleKnkResponse, so the list listener receives
     * results only when the selection listener passed here is null.
     */
    public KnkBarcodeHelper(Context context, KnkSelectionListener knkSelectionListener, KnkListListener knkListListener ) {
        mContext = context;
        mKnkSelectionListener = knkSelectionListener;
        mKnkListListener = knkListListener;
    }


    /**
     * Both other listeners stay null here, so handleKnkResponse always ends in onGS1InfoReceived
     * for instances built this way.
     */
    public KnkBarcodeHelper(Context context, GS1InfoListener gs1InfoListener) {
        mContext = context;
        mGS1InfoListener = gs1InfoListener;
    }


    public void getKnksByBarcode(String barcode) {
        mBarcode = barcode;
        getKnks();
    }


    public void setSelectionTypes(EnumSet<KnkTypes> selectionTypes) {
        mSelectionTypes = selectionTypes;
    }


    /**
     * The priority is reset before reading, so a missing preference leaves null rather than the
     * previous type. Matching is by exact enum constant name; a stored string that equals no
     * KnkTypes name also leaves null.
     */
    public void setPriorityType() {
        mPriorityType = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String typeName = prefs.getString(mContext.getString(R.string.pref_main_menu_scan_priority_key), null);
        if (typeName != null) {
            for (Enum<KnkTypes> type : KnkTypes.values()) {
                if (type.name().equals(typeName)) {
                    mPriorityType = type;
                    break;
                }
            }
        }
    }


    public void setBarcode(String barcode) {
        mBarcode = barcode;
    }


    /**
     * Sends whatever mBarcode holds, so it must be set first through getKnksByBarcode or
     * setBarcode.
     */
    private void getKnks() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(mContext);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    Gson gson = new Gson();
                    // Clearing first means a response without "KNKs" ends with an empty list
                    // rather than the previous scan's results; when present, the parsed list
                    // replaces the list object instead of filling it.
                    mKnks.clear();
                    if (!jsonObject.isNull("KNKs"))
                        mKnks = gson.fromJson(jsonObject.getString("KNKs"), new TypeToken<List<Knk>>() {
                        }.getType());
                    // mGS1Info is reset here, so a response without GS1Info does not keep the
                    // value from the previous scan.
                    mGS1Info = null;
                    if (!jsonObject.isNull("GS1Info"))
                        mGS1Info = gson.fromJson(jsonObject.getString("GS1Info"), GS1Info.class);
                } catch (JSONException e) {
                    NotificationUtils.notificationException(mContext, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    handleKnkResponse();
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                // On a wrong result status or a transport error, only a message is shown and no
                // listener is called.
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(mContext, jsonObject);
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(mContext, message);
            }
        };
        WSRequest.getKnk(mContext, mBarcode, wsRequestListener);
    }


    private void handleKnkResponse() {
        if (mKnkSelectionListener != null) {
            // Both null and empty count as no match: the not-found message is shown and the
            // selection listener is not called.
            if (mKnks == null || mKnks.isEmpty()) {
                NotificationUtils.notificationError(mContext, mContext.getString(R.string.msg_barcode_not_found));
            } else if (mKnks.size() == 1) {
                mKnkSelectionListener.onKnkSelected(mKnks.get(0), mBarcode);
            } else {
                showKnkSelectionDialog(mContext, mKnks, mKnkSelectionListener, mBarcode);
            }
        } else {
            if(mKnkListListener != null){
                mKnkListListener.onKnkListReceived(mKnks);
            } else if(mGS1InfoListener != null){
                mGS1InfoListener.onGS1InfoReceived(mGS1Info, mKnks);
            }
        }
    }


    /**
     * The filter precedence is: the selection types if set, else the priority type, else all KNKs.
     * For example, with priority X and five KNKs, two of type X show a dialog with those two, one
     * of type X is selected directly with no dialog, and none of type X shows all five. The
     * selection-type branch opens the dialog whatever count its filter leaves.
     */
    public static void showKnkSelectionDialog(final Context context, final List<Knk> knks, final KnkSelectionListener knkSelectionListener, final String barcode) {
        // Keeps at most one selection dialog on screen across calls.
        if (mKnkSelectionDialog != null)
            mKnkSelectionDialog.dismiss();

        List<Knk> availableKnks = new ArrayList<>();
        if (mSelectionTypes != null) {
            for (Knk knk : knks) {
                for (KnkTypes type : mSelectionTypes) {
                    // Compares the KNK's type string with the enum's toString; a KNK is added once
                    // for each selection type it matches.
                    if (knk.getKnk().equals(type.toString())) {
                        availableKnks.add(knk);
                    }
                }
            }
        } else {
            if (mPriorityType != null) {
                List<Knk> foundKnks = new ArrayList<>();
                for (Knk knk : knks) {
                    if (knk.getKnk().equals(mPriorityType.name())) {
                        foundKnks.add(knk);
                    }
                }


                if (foundKnks.size() == 0) {
                    availableKnks.addAll(knks);
                } else if (foundKnks.size() == 1) {
                    knkSelectionListener.onKnkSelected(foundKnks.get(0), barcode);
                    return;
                } else {
                    availableKnks.addAll(foundKnks);
                }

            } else {
                availableKnks.addAll(knks);
            }
        }

        // Stored in the static field so the row click below, and any later call, can dismiss it.
        mKnkSelectionDialog = new SelectionDialog<>(context, context.getString(R.string.title_select_knk), null);
        GenericListAdapter<Knk> selectionAdapter = new GenericListAdapter<Knk>(context, availableKnks) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.simple_header_item, parent, false);
                return new BasicViewHolder(view);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, final Knk val) {
                BasicViewHolder basicViewHolder = (BasicViewHolder) holder;
                // Each row shows the KNK's info, name and code.
                basicViewHolder.setSimpleValues(val.getKnkInfo(), val.getName(), val.getCode());
                basicViewHolder.cvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog before the listener runs, and passes the originally
                        // scanned barcode along with the chosen KNK.
                        if (mKnkSelectionDialog != null)
                            mKnkSelectionDialog.dismiss();
                        knkSelectionListener.onKnkSelected(val, barcode);
                    }
                });
            }
        };

        mKnkSelectionDialog.setSelectionAdapter(selectionAdapter);
        mKnkSelectionDialog.show();
    }


    public String getBarcode() {
        return mBarcode;
    }

    public interface GS1InfoListener{
        void onGS1InfoReceived(GS1Info gs1Info, List<Knk> knkList);
    }


    /**
     * A non-null itemId is wrapped into a context string; for example, itemId "42" gives
     * "$product_transfer_out$itemid=42". A null itemId makes a plain filter lookup.
     */
    public static void getKnks(Context context, String filter, String itemId, KnkListListener listListener){
        String contStr = null;
        if(itemId != null){
            contStr = "$product_transfer_out$itemid=" + itemId;
        }

        getKnksWithContext(context, filter, contStr, listListener);
    }

    /**
     * Unlike the instance path, this parses only "KNKs" and calls the listener from finally on
     * every success response. The listener gets null when "KNKs" is absent or parsing fails.
     */
    private static void getKnksWithContext(final Context context, String filter, String contStr, KnkListListener listListener) {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(context);
        progressDialog.show();
        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                List<Knk> resultKnKList = null;
                try {
                    Gson gson = new Gson();
                    if (!jsonObject.isNull("KNKs"))
                        resultKnKList = gson.fromJson(jsonObject.getString("KNKs"), new TypeToken<List<Knk>>() {
                        }.getType());
                } catch (JSONException e) {
                    NotificationUtils.notificationException(context, e.getMessage());
                } finally {
                    progressDialog.dismiss();
                    listListener.onKnkListReceived(resultKnKList);
                }
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonObject) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(context, jsonObject);
            }

            @Override
            public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(context, message);
            }
        };

        // A context string selects the context-aware endpoint; otherwise the filter is sent as an
        // ordinary KNK lookup.
        if(contStr != null) {
            WSRequest.getKnkWithContext(context, filter, contStr, wsRequestListener);
        } else{
            WSRequest.getKnk(context, filter, wsRequestListener);
        }
    }
}
