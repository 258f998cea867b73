/*
 * Handles a full unload: it shows the suggested warehouse place, waits for a place barcode to be
 * scanned or typed, and registers the unload with the server once a matching place is chosen. Each
 * barcode reaches onReceiveBarcode, which passes it to a WhpBarcodeHelper. The helper answers
 * through onWhpSelected, which stores the place and reruns handleChosenWhp to colour the card and
 * enable or disable Confirm. The setters only take effect if called before onCreate, since
 * onCreate reads the suggested place, warehouse id and delivery info once while building the
 * views. Confirm checks storage conditions, sends the request chosen by task category and, on
 * success, notifies the DataChangedListener.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.interfaces.WhpSelectionListener;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.types.CategoryTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.StorageConditionHelper;
import lt.renbevan.pickerWHM.utils.helpers.WhpBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.views.LabeledItem;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONObject;

/**
 * Warehouse place search and decision dialog for full unload
 */
public class FullProgressOutDialog extends BaseDialog implements BarcodeListener, WhpSelectionListener {
    /**
     * Called only after the server accepts the unload; onSuccess calls it without a null check, so
     * it must be supplied.
     */
    private DataChangedListener mDataChangedListener;
    /**
     * The delivery, address and process ids are sent only for SalePickTasks. When mSuggestedWhsId
     * is a valid id, the chosen place must belong to that warehouse.
     */
    private String mTaskId, mSuggestedWhsId, mDeliveryId, mDeliveryAddressId, mProcessId;
    private CategoryTypes mTaskCategory;
    /**
     * mChosenWhp may be preset through the constructor and is replaced by each barcode lookup;
     * Confirm stays disabled while it is null or does not match the suggestion.
     */
    private WarehousePlace mSuggestedWhp, mChosenWhp;
    private BasicViewHolder mSuggestedWhpHolder;
    private BasicViewHolder mChosenWhpHolder;
    private WhpBarcodeHelper mWhpBarcodeHelper;
    /**
     * A null list skips the storage condition check on confirm.
     */
    private List<StorageCon> mStorageCons;
    /**
     * Each key is a view id inside R.layout.info_view_route and each value is the text shown in
     * that view; LinkedHashMap keeps the insertion order.
     */
    private LinkedHashMap<Integer, String> mDeliveryInfoValues;

    /**
     * Only the core task data comes in here; optional data arrives through the setters.
     */
    public FullProgressOutDialog(Context context, String taskId, CategoryTypes taskCategory,
                                 WarehousePlace suggestedWhp, WarehousePlace chosenWhp, DataChangedListener dataChangedListener) {
        super(context);
        this.mTaskId = taskId;
        this.mTaskCategory = taskCategory;
        this.mSuggestedWhp = suggestedWhp;
        this.mChosenWhp = chosenWhp;
        this.mDataChangedListener = dataChangedListener;
    }

    public void setSuggestedWhp(WarehousePlace suggestedWhp) {
        this.mSuggestedWhp = suggestedWhp;
    }

    public void setSuggestedWhsId(String suggestedWhsId) {
        this.mSuggestedWhsId = suggestedWhsId;
    }

    public void setDeliveryInfoValues(LinkedHashMap<Integer, String> deliveryInfoValues) {
        this.mDeliveryInfoValues = deliveryInfoValues;
    }

    public void setProcessId(String processId) {
        this.mProcessId = processId;
    }

    /**
     * Both ids go only to the sale pick registration request; the other categories ignore them.
     */
    public void setDeliveryTaskInfo(String deliveryId, String deliveryAddressId) {
        this.mDeliveryId = deliveryId;
        this.mDeliveryAddressId = deliveryAddressId;
    }

    public void setItems(List<StorageCon> storageCons) {
        this.mStorageCons = storageCons;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getContext().getString(R.string.title_unload));
        addBarcodeInputMenu();
        // Confirm starts disabled and without a listener. handleChosenWhp below enables it only if
        // a preset chosen place passes the match check.
        handleConfirmationButton(false);
        // The suggested place card goes into the info area. The chosen place card goes into the
        // actions area, above the barcode field added last.
        mSuggestedWhpHolder = new BasicViewHolder(initWhpInfoContainer(mInfoContainer, R.string.title_suggested_whp));
        mChosenWhpHolder = new BasicViewHolder(initWhpInfoContainer(mActionsContainer, R.string.title_chosen_whp));
        setSuggestedWhpInfo();
        handleChosenWhp();

        //add barcode input
        addBarcodeInputField();
    }

    /**
     * Adds a labelled item to the given container and returns it so a BasicViewHolder can bind to
     * it.
     */
    private View initWhpInfoContainer(LinearLayout whpInfoContainer, int labelId) {
        LabeledItem labeledWhpItem = new LabeledItem(getContext());
        labeledWhpItem.setLabel(labelId);
        whpInfoContainer.addView(labeledWhpItem);
        return labeledWhpItem;
    }

    private void setSuggestedWhpInfo() {
        if (mSuggestedWhp != null)
            mSuggestedWhpHolder.setViewData(getContext(), mSuggestedWhp, ViewDataType.ForInfo);
        else mSuggestedWhpHolder.setSimpleValue(getContext().getString(R.string.label_whp_undefined));

        /*
         * Add delivery info if any.
         */
        if (mDeliveryInfoValues != null) {
            // One route info view is inflated. Each map entry fills the TextView whose id is its
            // key, so every key must be an id present in that layout.
            View infoView = LayoutInflater.from(getContext()).inflate(R.layout.info_view_route, mSuggestedWhpHolder.llBottomInfoList, false);
            mSuggestedWhpHolder.llBottomInfoList.addView(infoView);
            for (Map.Entry<Integer, String> infoEntry : mDeliveryInfoValues.entrySet()) {
                setDeliveryInfoValueData(infoView, infoEntry.getKey(), infoEntry.getValue());
            }
        }
    }

    private void setDeliveryInfoValueData(View container, int viewId, String value) {
        TextView txtValue = container.findViewById(viewId);
        // A null or empty value hides the field instead of leaving a blank line.
        if (value != null && !value.isEmpty()) {
            txtValue.setText(value);
        } else {
            txtValue.setVisibility(View.GONE);
        }
    }

    /**
     * Passing false removes the click listener as well as disabling the button. Each call with
     * true installs a new listener.
     */
    private void handleConfirmationButton(boolean isEnabled) {
        mBtnConfirm.setEnabled(isEnabled);
        mBtnConfirm.setOnClickListener(!isEnabled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //check whether all item storage conditions match chosen WHP to place them
                if (mStorageCons == null || StorageConditionHelper.storageConsMatchWhpCon(mStorageCons, mChosenWhp))
                    registerFullProgressOut();
                else {
                    // The dialog stays open, so the user can scan a different place and try again.
                    NotificationUtils.showMessage(getContext(),
                            getContext().getString(R.string.msg_storage_conditions_missmatch_batch), null, null);
                }
            }
        });
    }


    /**
     * A typed barcode is not looked up here. It is broadcast like a scanned one, so it reaches the
     * same barcode listeners as scanner input.
     */
    private void addBarcodeInputField() {
        View barcodeInputController = LayoutInflater.from(getContext()).inflate(R.layout.controls_barcode_input, mActionsContainer, false);
        mActionsContainer.addView(barcodeInputController);

        final EditText etBarcode = barcodeInputController.findViewById(R.id.et_barcode);
        final ImageButton ivFind = barcodeInputController.findViewById(R.id.btn_find);
        etBarcode.requestFocus();

        etBarcode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP makes one Enter press trigger one search. Returning
                // false still lets the EditText handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    ivFind.callOnClick();
                }
                return false;
            }
        });

        ivFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //handle bc input
                Utils.hideKeyboardFrom(getContext(), etBarcode);
                String barcode = etBarcode.getText().toString();
                // An empty field shows an inline error and broadcasts nothing.
                if (barcode.isEmpty()) {
                    etBarcode.setError(getContext().getString(R.string.msg_required));
                } else {
                    //broadcast manually entered barcode to scanner services
                    DgsBarcodeBroadcastReceiver.Companion.sendBarcodeBroadcast(barcode);
                }
            }
        });
    }

    /**
     * Shows a progress dialog and sends one request that depends on the category; each callback
     * dismisses the progress dialog first. Only success closes this dialog and notifies the
     * listener, so after an error or a wrong result status the user can confirm again.
     */
    private void registerFullProgressOut() {
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();

        WSRequest.WSRequestListener wsRequestListener = new WSRequest.WSRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonResponse) {
                progressDialog.dismiss();
                FullProgressOutDialog.this.dismiss();
                mDataChangedListener.onDataChanged();
            }

            @Override
            public void onError(String errDescription) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), errDescription);
            }

            @Override
            public void onWrongResultStatus(JSONObject jsonResponse) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), jsonResponse);
            }
        };


        // Portable WHP check.
        String parentWhpId = "1";
        switch (mTaskCategory) {
            case RearrangeTasks:
                if (mChosenWhp.getIsPortable()) parentWhpId = mChosenWhp.getParentWhpId();
                WSRequest.registerRTProgressOutFull(getContext(), mTaskId, mChosenWhp.getId(), parentWhpId, wsRequestListener);
                break;
            // Sale pick tasks send no parent place id; they send the delivery, address and process
            // ids instead.
            case SalePickTasks:
                WSRequest.registerSPTFullProgressOut(getContext(), mTaskId, mChosenWhp.getId(),
                        mDeliveryId, mDeliveryAddressId, mProcessId, wsRequestListener);
                break;
            case ProductTransfer:
                if (mChosenWhp.getIsPortable()) parentWhpId = mChosenWhp.getParentWhpId();
                WSRequest.registerProductTransferFullProgressOut(getContext(), mTaskId, mChosenWhp.getId(), parentWhpId, wsRequestListener);
        }
    }

    /**
     * A null choice shows a yellow scan prompt and leaves the Confirm button as it is. A non-null
     * choice first resets the highlighted text colours, then shows the place.
     */
    private void handleChosenWhp() {
        if (mChosenWhp == null) {
            mChosenWhpHolder.setSimpleValue(getContext().getString(R.string.hint_scan_whp_barcode));
            mChosenWhpHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_yellow));
        } else {
            mChosenWhpHolder.txtHighlightedInfo.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            mChosenWhpHolder.txtHighlightedInfo.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_primary));
            mChosenWhpHolder.setViewData(getContext(), mChosenWhp, ViewDataType.ForInfo);
            mChosenWhpHolder.showHeader(true);

            // Example: suggested place id A with chosen place id B gives a red card and a disabled
            // Confirm. With no suggested place and no valid suggested warehouse id, any scanned
            // place is accepted.
            if ((mSuggestedWhp != null && !mSuggestedWhp.getId().equals(mChosenWhp.getId())) ||      //whp differs from suggested whp
                    (Utils.isValidId(mSuggestedWhsId) && !mChosenWhp.whsId.equals(mSuggestedWhsId))) {       //warehouse differs from suggested warehouse
                mChosenWhpHolder.cvItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_red));
                // The error notification is posted 50 ms later on the current thread's looper
                // rather than shown at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NotificationUtils.notificationError(getContext(), getContext().getString(R.string.msg_invalid_whp));
                    }
                }, 50);
                handleConfirmationButton(false);
            } else {
                mChosenWhpHolder.cvItem.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_green));
                handleConfirmationButton(true);
            }
        }
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1BarcodeInfo) {
        // The helper is created on the first barcode and then reused. Portable place lookup is on
        // only for rearrange and product transfer tasks, the same categories that can send a
        // parent place id.
        if (mWhpBarcodeHelper == null) {
            mWhpBarcodeHelper = new WhpBarcodeHelper(getContext(), this);
            mWhpBarcodeHelper.setIsPortableWhpLookup(mTaskCategory == CategoryTypes.RearrangeTasks || mTaskCategory == CategoryTypes.ProductTransfer);
        }
        mWhpBarcodeHelper.getWhpByBarcode(barcode);
    }

    @Override
    public void onWhpSelected(WarehousePlace selectedWhp) {
        // Each lookup result replaces the previous choice and re-evaluates both the card colour
        // and Confirm.
        mChosenWhp = selectedWhp;
        handleChosenWhp();
    }
}
