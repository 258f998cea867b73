/*
 * Drives one decommission action for a single sale pick item: each scanned pack barcode is
 * resolved to product and lot data, checked against the item's product, lot number and expiry, and
 * then sent as a GET request to a verification web service. onCreate must run first because it
 * builds the base service URL from the action string; onReceiveBarcode then starts a chain that
 * goes through the barcode helper's callback onGS1InfoReceived and then sendValidationRequest. The
 * server's reply decides the sound, fills the pack views and replaces the buffered quantity, which
 * is written back into the shared item.
 */
package lt.renbevan.pickerWHM.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.models.GS1Info;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.tasks.SalePickTask;
import lt.renbevan.pickerWHM.types.KnkTypes;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.legacycorelib.interfaces.IRenbevanErrorListener;
import lt.evtaro.legacycorelib.utils.RenbevanSoundPlayer;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanNotificationDialog;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestBase;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseMVS;
import lt.evtaro.mvslib.RenbevanMVSConstants;
import lt.evtaro.mvslib.RenbevanMVSUrlBuilder;
import lt.evtaro.mvslib.RenbevanMVSUtils;
import lt.evtaro.mvslib.RenbevanMVSViewHolder;

/**
 * Serves as its own listener for helper lookups, scanner input and web-service errors, so every
 * callback lands back on this instance.
 */
public class SalePickTaskDocActionDialog extends BaseDialog implements KnkBarcodeHelper.GS1InfoListener, BarcodeListener, IRenbevanErrorListener {
    private BasicViewHolder mItemInfoHolder;
    private RenbevanMVSViewHolder.PackInfoViewHolder mPackInfoHolder;
    private RenbevanMVSViewHolder.PackStatusViewHolder mPackStatusViewHolder;
    private SalePickTask.SalePickItem mItem;
    private String mItemId;
    /**
     * Count of packs already processed, seeded from the item and overwritten by each server reply
     * rather than increased locally.
     */
    private int mQtyBuff;
    private KnkBarcodeHelper mKnkBarcodeHelper;
    /**
     * Base URL for the chosen action; it still needs the encoded barcode formatted into it before
     * each request.
     */
    private String mWsUrl;
    /**
     * Holds the last scanned barcode between the asynchronous lookup and the request URL that is
     * built when the lookup returns.
     */
    private String mBase64Barcode;
    private String mDocAction;
    private RenbevanSoundPlayer mSoundPlayer;
    /**
     * Kept so that scans arriving while an error is on screen can be ignored.
     */
    private AlertDialog mErrorDialog;

    public SalePickTaskDocActionDialog(final Context context, String docAction, SalePickTask.SalePickItem item) {
        super(context);
        mDocAction = docAction;
        // The cast drops any fractional part of the buffered quantity.
        mQtyBuff = (int) item.getQuantityBuff();
        mItem = item;
        mItemId = item.getId();
        // Passing this dialog as the listener means lookup results come back through
        // onGS1InfoReceived.
        mKnkBarcodeHelper = new KnkBarcodeHelper(context, this);
        mSoundPlayer = new RenbevanSoundPlayer(context);
    }

    @Override
    protected void onStop() {
        // Runs on dismiss; the dialog is built anew for each use, so its player goes with it.
        super.onStop();
        mSoundPlayer.release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addBarcodeInputMenu();
        mItemInfoHolder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        // Relabels the two quantity columns of the item row for this verification context.
        mItemInfoHolder.setQuantityType(getContext().getString(R.string.title_tq_done), getContext().getString(R.string.title_tq_verified));
        updateItemInfo();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View convertView = inflater.inflate(R.layout.mvs_action_controls, mInfoContainer, false);
        // This dialog is fixed to one action, so the selector from the shared layout is hidden.
        convertView.findViewById(R.id.cv_selector).setVisibility(View.GONE);
        mPackInfoHolder = new RenbevanMVSViewHolder.PackInfoViewHolder(convertView.findViewById(R.id.cv_pack_info));
        mPackStatusViewHolder = new RenbevanMVSViewHolder.PackStatusViewHolder(convertView.findViewById(R.id.cv_pack_status));
        mInfoContainer.addView(convertView);
        // No confirm step exists; each valid scan is sent straight to the service.
        mBtnConfirm.setVisibility(View.GONE);
        RenbevanMVSConstants.VerificationState buildState = null;
        int btnPosDescResId = 0;

        try {
            // Only these three action strings are mapped; any other value leaves the state null
            // and the title resource id 0.
            switch (mDocAction) {
                case "emvs_decommission_exported":
                    buildState = RenbevanMVSConstants.VerificationState.EXPORTED;
                    btnPosDescResId = R.string.ship_outside_eu;
                    break;
                case "emvs_decommission_supplied":
                    buildState = RenbevanMVSConstants.VerificationState.SUPPLIED;
                    btnPosDescResId = R.string.ship_eu;
                    break;
                case "emvs_decommission_destroyed":
                    buildState = RenbevanMVSConstants.VerificationState.DESTROYED;
                    btnPosDescResId = R.string.destroy;
                    break;
            }
            mWsUrl = RenbevanMVSUrlBuilder.buildWsUrl(getContext(), RenbevanMVSConstants.VerificationAction.DECOMMISSION, buildState, null, mItemId);
            setTitle(getContext().getString(btnPosDescResId));
        } catch (Exception ex) {
            NotificationUtils.showMessage(getContext(), ex.getMessage(), null, null);
        }
    }

    private void sendValidationRequest(String wsUrl) {
        RenbevanRequestBase requestBase = new RenbevanRequestBase() {
            @Override
            public String getWSUrl() {
                return wsUrl;
            }
        };

        // The base request only overrides the URL, so the prepared address is the whole request
        // definition.
        RenbevanWSRequest<RenbevanRequestBase, RenbevanResponseMVS> request = new RenbevanWSRequest<>(getContext(), RenbevanResponseMVS.class, requestBase, new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseMVS>() {
            @Override
            public void onResponse(RenbevanResponseMVS response) {
                // Plays sound 1 when the reply passes isValidResponse, otherwise sound 2; the pack
                // views are filled either way.
                mSoundPlayer.playSound(isValidResponse(response) ? 1 : 2);
                mPackInfoHolder.setViewData(response.getPack());
                mPackStatusViewHolder.setViewData(response.getPackStatus(), isValidResponse(response));

                if (!isValidResponse(response)) {
                    onError(response.getErrorMessage());
                }

                // The server's count is taken as authoritative even after a failed check, then
                // pushed into the item and the row.
                mQtyBuff = response.getBuffOk();
                updateItemInfo();
            }
        });
        request.setErrorListener(this);
        request.setGetMethod();
        request.sendWSRequest();
    }

    private boolean isValidResponse(RenbevanResponseMVS resp) {
        // A reply counts as valid only when the service marks it valid, a pack status exists and
        // its operation code equals one fixed string.
        return resp.isValidResponse() && resp.getPackStatus() != null && resp.getPackStatus().operationCode.equals("11110100");
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans are dropped silently while the error dialog is showing, so the user must dismiss
        // it first.
        if (mErrorDialog != null && mErrorDialog.isShowing()) {
            return;
        }

        // Example: with 5 packs to ship and 5 already buffered, a sixth scan is refused before any
        // lookup is made.
        if (mQtyBuff >= mItem.getQuantityOut()) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_verification_quantity_overflow), null, null);
            return;
        }

        try {
            // The encoded form is both the lookup key and the value later placed into the service
            // URL.
            mBase64Barcode = RenbevanMVSUtils.barcodeToBase64String(barcode);
            mKnkBarcodeHelper.getKnksByBarcode(mBase64Barcode);
        } catch (Exception ex) {
            onError(ex);
        }
    }

    @Override
    public void onError(Object error) {
        // Reassigning the field each time means only the latest error dialog blocks new scans.
        mErrorDialog = RenbevanNotificationDialog.showErrMessage(getContext(), error);
    }

    @Override
    public void onGS1InfoReceived(GS1Info gs1Info, List<Knk> knks) {
        if (gs1Info == null) {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_barcode_not_found), null, null);
            return;
        }

        // The service is called only after the scan matches the item's product and lot; a failure
        // while formatting the URL sends nothing and shows nothing.
        if (isLotInfoMatch(gs1Info, knks)) {
            try {
                String formattedWsUrl = RenbevanMVSUtils.formatUrlString(mWsUrl, mBase64Barcode);
                sendValidationRequest(formattedWsUrl);
            } catch (Exception ceException) {
            }
        } else {
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_barcode), null, null);
        }
    }

    private boolean isLotInfoMatch(GS1Info gs1Info, List<Knk> knks) {
        // All guards return false, so an item without lot or product data can never be verified.
        WhlProductLot whlProductLot = mItem.getWhlProductLot();
        boolean match = false;

        if (whlProductLot == null) {
            return false;
        }

        if (mItem.getProduct() == null) {
            return false;
        }

        if (gs1Info == null) {
            return false;
        }

        boolean knkMatch = false;

        try {
            if (knks != null) {
                // A match needs a Product-type entry whose id equals the item's product id; other
                // entry types are skipped.
                for (Knk knk : knks) {
                    if (knk.getKnk().equals(KnkTypes.Product.name())) {
                        if (mItem.getProduct() != null) {
                            if (knk.getId().equals(mItem.getProduct().getId())) {
                                knkMatch = true;
                                break;
                            }
                        }
                    }
                }
            }

            if (!knkMatch) {
                return false;
            }

            // Compares four characters from each side, e.g. "20251231".substring(2, 6) gives
            // "2512" and "251231".substring(0, 4) gives "2512"; a shorter string throws, and the
            // catch below turns that into no match.
            String itemExpDate = mItem.getWhlProductLot().getValidTill().substring(2, 6);
            String gs1ExpDate = gs1Info.getExpDate().substring(0, 4);

            // Both the expiry part and the batch id must match, ignoring case.
            if (itemExpDate.equalsIgnoreCase(gs1ExpDate) && gs1Info.getBatchId().equalsIgnoreCase(mItem.getWhlProductLot().getLotNo())) {
                match = true;
            }

            return match;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Writes the buffer into the shared item object before redrawing, so the caller's item sees
     * the new count.
     */
    private void updateItemInfo() {
        mItem.setQuantityBuff(mQtyBuff);
        mItemInfoHolder.setViewData(getContext(), mItem, ViewDataType.ForInfo);
    }
}
