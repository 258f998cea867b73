/*
 * Screen that sends scanned packs to the MVS web service. onCreate reads the menu entry and extra
 * URL parameters from the intent, adds the control views, and sets mAction and mState from the
 * menu entry. Barcodes are received only between onResume and onPause. Each barcode becomes a GET
 * URL built from the current action, state and parameters, with the barcode in Base64. The
 * response fills the pack info and status cards, and an invalid response or any failure goes to
 * onError.
 */
package lt.evtaro.mvslib;

import android.os.Bundle;
import android.view.View;

import lt.evtaro.commons.ApplicationBase;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;
import lt.evtaro.legacycorelib.activities.RenbevanBaseActivity;
import lt.evtaro.legacycorelib.dialogs.RenbevanMVSActionTypeSelectionDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanErrorListener;
import lt.evtaro.legacycorelib.utils.viewutils.RenbevanNotificationDialog;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestBase;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseMVS;
import lt.evtaro.mvslib.RenbevanMVSConstants.RenbevanMVSMenuItems;
import lt.evtaro.mvslib.RenbevanMVSConstants.VerificationAction;
import lt.evtaro.mvslib.RenbevanMVSConstants.VerificationState;
import lt.evtaro.mvslib.RenbevanMVSUrlBuilder.RenbevanMVSAdditionalUrlParams;

/**
 * Sends each scanned pack to the MVS web service for the chosen menu entry and shows the pack and
 * its status: VERIFY verifies, ORDER decommissions as supplied with the order's document fields,
 * ALL_ACTIONS verifies until a decommission state is picked in the selector (shown as the subtitle).
 */
public class RenbevanMVSActionActivity extends RenbevanBaseActivity implements BarcodeListener, IRenbevanErrorListener {
    /**
     * The menu entry is null when the intent has no such extra. In that case the screen behaves
     * like VERIFY, with no toolbar name and the selector hidden.
     */
    private RenbevanMVSMenuItems mMenuItem;
    private RenbevanMVSAdditionalUrlParams mParams;
    /**
     * mAction stays VERIFY and mState stays null unless the menu entry is ORDER or a state is
     * picked in the selector.
     */
    private VerificationAction mAction = VerificationAction.VERIFY;
    private VerificationState mState;
    private RenbevanMVSViewHolder.PackInfoViewHolder mPackInfoHolder;
    private RenbevanMVSViewHolder.PackStatusViewHolder mPackStatusHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so mMenuItem is already set if the base class
        // calls getToolbarName during its own onCreate.
        mMenuItem = (RenbevanMVSMenuItems) getIntent().getSerializableExtra("bundle_key_mvs_menu_item");
        mParams = (RenbevanMVSAdditionalUrlParams) getIntent().getSerializableExtra("bundle_key_mvs_additional_params");
        super.onCreate(savedInstanceState);

        // The container is passed only for layout parameters; the view is added explicitly on the
        // next line.
        View controls = getLayoutInflater().inflate(R.layout.mvs_action_controls, mActivityViewContainer, false);
        mActivityViewContainer.addView(controls);
        // The holders wrap the two cards, which are hidden just below and first shown when a
        // response arrives.
        mPackInfoHolder = new RenbevanMVSViewHolder.PackInfoViewHolder(controls.findViewById(R.id.cv_pack_info));
        mPackStatusHolder = new RenbevanMVSViewHolder.PackStatusViewHolder(controls.findViewById(R.id.cv_pack_status));
        // Nothing is shown until the first scan.
        controls.findViewById(R.id.cv_pack_info).setVisibility(View.GONE);
        controls.findViewById(R.id.cv_pack_status).setVisibility(View.GONE);

        View selector = controls.findViewById(R.id.cv_selector);
        // For ORDER the action and state are fixed here, and the next check hides the selector so
        // they cannot be changed.
        if (mMenuItem == RenbevanMVSMenuItems.ORDER) {
            mAction = VerificationAction.DECOMMISSION;
            mState = VerificationState.SUPPLIED;
        }
        if (mMenuItem != RenbevanMVSMenuItems.ALL_ACTIONS) {
            selector.setVisibility(View.GONE);
            // Returning here skips the selector's click listener, which only ALL_ACTIONS needs.
            return;
        }
        // The dialog offers every VerificationState, in declaration order. Picking one switches
        // the action to DECOMMISSION for the rest of the activity, since no code here sets VERIFY
        // again.
        selector.setOnClickListener(v -> new RenbevanMVSActionTypeSelectionDialog<>(this, state -> {
            mAction = VerificationAction.DECOMMISSION;
            mState = state;
            mToolbar.setSubtitle(state.getNameResId());
        }, VerificationState.values()));
    }

    @Override
    protected Object getToolbarName() {
        return mMenuItem != null ? mMenuItem.nameResId : null;
    }

    @Override
    protected Object getToolbarIcon() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is registered only while the screen is resumed, so scans made while it is
        // paused never reach it.
        ApplicationBase.Companion.registerBarcodeListener(this);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause mirrors the order used in onResume.
        ApplicationBase.Companion.unregisterBarcodeListener();
        super.onPause();
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        try {
            // The URL is built on every scan from the current mAction and mState. A state picked
            // between two scans therefore applies to the second one.
            String wsUrl = RenbevanMVSUtils.formatUrlString(
                    RenbevanMVSUrlBuilder.buildWsUrl(this, mAction, mState, mParams, null),
                    RenbevanMVSUtils.barcodeToBase64String(barcode));
            sendRequest(wsUrl);
        } catch (Exception ex) {
            // A failure while building the URL goes to the same error dialog as web service
            // errors.
            onError(ex);
        }
    }

    private void sendRequest(final String wsUrl) {
        // The anonymous request supplies only the URL; everything else comes from
        // RenbevanRequestBase.
        RenbevanRequestBase request = new RenbevanRequestBase() {
            @Override
            public String getWSUrl() {
                return wsUrl;
            }
        };
        RenbevanWSRequest<RenbevanRequestBase, RenbevanResponseMVS> wsRequest = new RenbevanWSRequest<>(this,
                RenbevanResponseMVS.class, request, response -> {
                    // The cards become visible on the first response and stay visible for later
                    // scans, showing the newest pack.
                    findViewById(R.id.cv_pack_info).setVisibility(View.VISIBLE);
                    findViewById(R.id.cv_pack_status).setVisibility(View.VISIBLE);
                    mPackInfoHolder.setViewData(response.getPack());
                    // The pack and its status are shown even when the response is invalid, and the
                    // error dialog is shown after that.
                    mPackStatusHolder.setViewData(response.getPackStatus(), response.isValidResponse());
                    if (!response.isValidResponse()) {
                        onError(response.getErrorMessage());
                    }
                });
        // Failures of the request itself are routed to onError, the same as invalid responses.
        wsRequest.setErrorListener(this);
        // The request uses GET, so the encoded barcode travels only in the URL.
        wsRequest.setGetMethod();
        wsRequest.sendWSRequest();
    }

    @Override
    public void onError(Object error) {
        // error may be an exception or a message from the response; both are passed on as Object.
        RenbevanNotificationDialog.showErrMessage(this, error);
    }
}
