/*
 * Lets a picker verify a purchase task item by scanning packs, while keeping good and bad buffer
 * counts that follow what the server returns. Each scanned barcode is Base64-encoded and looked up
 * through the barcode helper. When the GS1 result matches the item's lot, a verification GET goes
 * to the URL built in onCreate, and the response replaces both counts. A lot mismatch or the bad
 * button instead asks the server to move counts, and the local counts change only when it
 * succeeds. Confirm validates the place ids, commits the buffers, notifies the owner activity and
 * closes.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.EnumSet;
import java.util.List;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.LotInfoChangeDialog;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.models.GS1Info;
import lt.renbevan.pickerWHM.models.Knk;
import lt.renbevan.pickerWHM.models.WhlProductLot;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.ProgressUtils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.renbevan.pickerWHM.utils.helpers.KnkBarcodeHelper;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.renbevan.pickerWHM.utils.views.QuantityView;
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

import org.json.JSONObject;

public class PurchaseTaskItemVerifyQuantityDialog extends BaseDialog implements
        KnkBarcodeHelper.GS1InfoListener, BarcodeListener, IRenbevanErrorListener {

    /**
     * Menu id for the lot info entry; the toolbar listener checks it to tell this entry apart from
     * the entries the base dialog handles.
     */
    private static final int ACTION_CHANGE_LOT_INFO = 8;
    private PurchaseTask.PurchaseTaskItem mItem;
    private String mItemId;
    private String mDestOkWhpId;
    private String mDestErrWhpId;
    private String mSourceWhpId;
    private EditText mEtQtyOk;
    private EditText mEtQtyErr;
    private RenbevanMVSViewHolder.PackInfoViewHolder mPackInfoHolder;
    private RenbevanMVSViewHolder.PackStatusViewHolder mPackStatusViewHolder;

    /**
     * Local copies of the item's good and bad buffer counts. They start from the item and are
     * overwritten by server replies; the scan limit and the repeated-scan check both read them.
     */
    private int mBuffOk;
    private int mBuffErr;
    /**
     * Verification URL, built once in onCreate and formatted with each scanned barcode before it
     * is sent; it stays null if building it throws.
     */
    private String mWsUrl;
    /**
     * Encoded form of the last scanned barcode, kept from the lookup until the GS1 callback sends
     * it.
     */
    private String mBase64Barcode;
    /**
     * Last error dialog shown; while it is visible, new scans are dropped.
     */
    private AlertDialog mErrorDialog;
    private KnkBarcodeHelper mKnkBarcodeHelper;
    private RenbevanSoundPlayer mSoundPlayer;

    public PurchaseTaskItemVerifyQuantityDialog(Context context, PurchaseTask.PurchaseTaskItem item,
                                               String sourceWhpId, String destOkWhpId, String destErrWhpId) {
        super(context);
        mItem = item;
        mItemId = item.getId();
        mDestOkWhpId = destOkWhpId;
        mDestErrWhpId = destErrWhpId;
        mSourceWhpId = sourceWhpId;
        mBuffOk = mItem.getQtyBuffOk();
        mBuffErr = mItem.getQtyBuffErr();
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
        setTitle(getContext().getString(R.string.title_verification));
        setCancelable(false);
        mToolbar.getMenu().add(0, ACTION_CHANGE_LOT_INFO, 0, R.string.title_lot_info);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (ACTION_CHANGE_LOT_INFO == item.getItemId()) {
                    // The lot editor opens only for a valid lot. Opening it also dismisses this
                    // dialog and hands the editor the same owner activity.
                    if(mItem.hasValidLot()){
                        LotInfoChangeDialog lotInfoChangeDialog = new LotInfoChangeDialog(getContext(),
                                mItem.getWhlProductLot(), LotInfoChangeDialog.LotInfoChangeDialogType.FOR_PURCHASE_TASK, null, mItem.getProductId());
                        lotInfoChangeDialog.setOwnerActivity(getOwnerActivity());
                        lotInfoChangeDialog.show();
                        dismiss();
                    } else {
                        NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_lot), null, null);
                    }
                }
                // Every click, the lot entry included, is still passed on to the base dialog's
                // handler, and its result is returned.
                return PurchaseTaskItemVerifyQuantityDialog.super.onMenuItemClick(item);
            }
        });

        // The item summary hides its quantities, because the quantity view and edit fields below
        // show them.
        BasicViewHolder holder = BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer);
        holder.setHideQuantities(true);
        holder.setViewData(getContext(), mItem, ViewDataType.ForInfo);

        View infoView = LayoutInflater.from(getContext()).inflate(R.layout.mvs_action_controls,
                mInfoContainer, false);
        // The shared MVS layout's selector is not used here, so it is hidden; only the pack info
        // and pack status cards are wired.
        infoView.findViewById(R.id.cv_selector).setVisibility(View.GONE);
        mPackInfoHolder = new RenbevanMVSViewHolder.PackInfoViewHolder(infoView.findViewById(R.id.cv_pack_info));
        mPackStatusViewHolder = new RenbevanMVSViewHolder.PackStatusViewHolder(infoView.findViewById(R.id.cv_pack_status));
        mInfoContainer.addView(infoView);

        mActionsContainer.addView(QuantityView.createPurchaseTaskItemQuantityView(getContext(),
                mActionsContainer, mItem.getTodoQuantity(), mItem.getQuantityOk(), mItem.getQuantityErr()));
        // Must run before updateQuantities, which writes into the edit fields that initControls
        // looks up.
        initControls();
        updateQuantities();

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // Both destination ids are checked under the same DEST_WHP_ID type. Any
                    // exception, from validation or from starting the commit, is shown as a
                    // message, and nothing more happens.
                    RenbevanRequestDataValidator.validateFields(getContext(),
                            EnumSet.of(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId),
                                    RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId),
                                    RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestOkWhpId),
                                    RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestErrWhpId)));
                    commitBufferQuantities();
                } catch (Exception e){
                    NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
                }
            }
        });

        try{
            // Built once from the item id; a failure only shows its message and leaves the dialog
            // open.
            mWsUrl = RenbevanMVSUrlBuilder.buildWsUrl(getContext(),
                    RenbevanMVSConstants.VerificationAction.VERIFY, null, null, mItemId);
        } catch (Exception e){
            NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
        }
    }

    /**
     * Adds the good/bad controls under the quantity view and keeps the two edit fields that
     * updateQuantities fills.
     */
    private void initControls() {
        View controls = LayoutInflater.from(getContext()).inflate(R.layout.controls_purchase_task_verify,
                mActionsContainer, false);
        controls.findViewById(R.id.btn_bad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving a unit from good to bad needs at least one good unit. For example, with 3
                // good and 1 bad, confirming the prompt asks the server for 2 good and 2 bad.
                if(mBuffOk > 0){
                    NotificationUtils.showMessage(getContext(),
                            getContext().getString(R.string.msg_modify_buffer_bad),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The wanted values are sent; the fields change only after the
                                    // server accepts them.
                                    modifyBufferQuantities(mBuffOk - 1, mBuffErr + 1);
                                }
                            }, null);
                } else {
                    NotificationUtils.showMessage(getContext(),
                            getContext().getString(R.string.msg_modify_buffer_error), null, null);
                }
            }
        });
        controls.findViewById(R.id.btn_good);
        mEtQtyErr = controls.findViewById(R.id.et_quantity_bad);
        mEtQtyOk = controls.findViewById(R.id.et_quantity_good);
        mActionsContainer.addView(controls);
    }

    /**
     * Asks the server to set both buffer counts. The progress dialog is dismissed on every
     * outcome, and the fields change only on success, so a failure leaves the previous values on
     * screen.
     */
    private void modifyBufferQuantities(final int buffOk, final int buffErr){
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override public void onSuccess(JSONObject results) {
                progressDialog.dismiss();
                mBuffOk = buffOk;
                mBuffErr = buffErr;
                updateQuantities();
            }
            @Override public void onWrongResultStatus(JSONObject results) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), results);
            }
            @Override public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };
        WSRequest.modifyItemBufferQuantities(getContext(), mItemId, buffOk, buffErr, listener);
    }

    /**
     * Commits the buffered counts for the item with the source and both destination places. On
     * success, an owner activity that listens for data changes is told first, and then this dialog
     * closes.
     */
    private void commitBufferQuantities(){
        final ProgressDialog progressDialog = ProgressUtils.getProgressDialog(getContext());
        progressDialog.show();
        WSRequest.WSRequestListener listener = new WSRequest.WSRequestListener() {
            @Override public void onSuccess(JSONObject results) {
                progressDialog.dismiss();
                if (getOwnerActivity() instanceof DataChangedListener) {
                    ((DataChangedListener) getOwnerActivity()).onDataChanged();
                }
                dismiss();
            }
            @Override public void onWrongResultStatus(JSONObject results) {
                progressDialog.dismiss();
                NotificationUtils.showWrongResultsMessage(getContext(), results);
            }
            @Override public void onError(String message) {
                progressDialog.dismiss();
                NotificationUtils.notificationError(getContext(), message);
            }
        };
        WSRequest.commitPurchaseItemBufferQuantities(getContext(), mItem.getId(),
                mSourceWhpId, mSourceWhpId, mDestOkWhpId, mDestErrWhpId, listener);
    }

    /**
     * Sends a GET to the given verification URL and takes the MVS response as the new buffer
     * state; transport errors reach this dialog's onError through the error listener.
     */
    private void sendValidationRequest(String wsUrl) {
        RenbevanRequestBase request = new RenbevanRequestBase() {
            @Override public String getWSUrl() {
                return wsUrl;
            }
        };
        RenbevanWSRequest<RenbevanRequestBase, RenbevanResponseMVS> api = new RenbevanWSRequest<>(
                getContext(), RenbevanResponseMVS.class, request, new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseMVS>() {
            @Override public void onResponse(RenbevanResponseMVS response) {
                // Compared before the fields are overwritten below. Counts that come back
                // unchanged mean the scan was not counted; for example, 4 good and 0 bad returned
                // after 4 and 0.
                boolean isBuffChanged = isBufferChanged(response.getBuffOk(), response.getBuffErr());
                // sound 1 for an accepted scan, 2 otherwise
                mSoundPlayer.playSound(isValidResponse(response) && isBuffChanged ? 1 : 2);
                mPackInfoHolder.setViewData(response.getPack());
                mPackStatusViewHolder.setViewData(response.getPackStatus(), isValidResponse(response) && isBuffChanged);

                // Unchanged counts are reported as an already-scanned barcode even when the
                // response is also invalid; otherwise the server's error message is shown.
                if(!isValidResponse(response) || !isBuffChanged){
                    Object message = !isBuffChanged ? R.string.msg_this_barcode_is_scanned : response.getErrorMessage();
                    PurchaseTaskItemVerifyQuantityDialog.this.onError(message);
                }
                // The server's counts are taken even when the scan is rejected, so the fields
                // always show the last response.
                mBuffOk = response.getBuffOk();
                mBuffErr = response.getBuffErr();
                updateQuantities();
            }
        });
        api.setErrorListener(this);
        api.setGetMethod();
        api.sendWSRequest();
    }

    /**
     * A response passes only if the base check passes, a pack status exists, and its operation
     * code equals the fixed string; any other code counts as a failure.
     */
    private boolean isValidResponse(RenbevanResponseMVS resp){
        return resp.isValidResponse() && resp.getPackStatus() != null &&
                resp.getPackStatus().operationCode.equals("11110100");
    }

    /**
     * True when either count differs from its local copy.
     */
    private boolean isBufferChanged(int buffOk, int buffErr){
        return mBuffOk != buffOk || mBuffErr != buffErr;
    }

    private void updateQuantities(){
        mEtQtyOk.setText(String.valueOf(mBuffOk));
        mEtQtyErr.setText(String.valueOf(mBuffErr));
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // While an error dialog is showing, scans are ignored, so one error is not replaced by the
        // next.
        if(mErrorDialog != null && mErrorDialog.isShowing()){
            return;
        }
        try {
            mBase64Barcode = RenbevanMVSUtils.barcodeToBase64String(barcode);
            mKnkBarcodeHelper.getKnksByBarcode(mBase64Barcode);
        } catch (Exception e) {
            // Encoding or lookup failures open the same error dialog, which then blocks further
            // scans.
            onError(e);
        }
    }

    @Override
    public void onError(Object message) {
        mErrorDialog = RenbevanNotificationDialog.showErrMessage(getContext(), message);
    }

    @Override
    public void onGS1InfoReceived(final GS1Info gs1Info, List<Knk> knks) {
        // A null result means the helper found no match for the barcode.
        if(gs1Info == null){
            NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_barcode_not_found), null, null);
            return;
        }
        if(isLotInfoMatch(gs1Info)){
            try{
                // A new scan is refused once buffered plus already verified units reach the item
                // quantity. For example, 2 good, 1 bad and 7 verified against a quantity of 10
                // stop here.
                if((mBuffOk + mBuffErr) + mItem.getVerifiedTotal() >= mItem.getQuantity()){
                    throw new Exception(getContext().getString(R.string.msg_quantity_exceeded));
                }
                sendValidationRequest(RenbevanMVSUtils.formatUrlString(mWsUrl, mBase64Barcode));
            } catch (Exception e){
                NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
            }
        } else {
            // On a lot mismatch, the user may add one bad unit; the good count is left as it is.
            NotificationUtils.showMessage(getContext(),
                    getContext().getString(R.string.msg_modify_buffer_bad),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            modifyBufferQuantities(mBuffOk, mBuffErr + 1);
                        }
                    }, null);
        }
    }

    /**
     * Matches the lot's expiry against the GS1 expiry, and the lot number against the batch id,
     * ignoring case in both.
     */
    private boolean isLotInfoMatch(GS1Info gs1Info){
        WhlProductLot productLot =  mItem.getWhlProductLot();
        if(productLot == null){
            return false;
        }
        if(gs1Info == null){
            return false;
        }
        try {
            // Characters 2 to 5 of the stored value are compared with the first four of the GS1
            // expiry; for example, "ABCDEFGH" yields "CDEF".
            String gs1ProdDate = mItem.getWhlProductLot().getValidTill().substring(2, 6);
            String gs1ExpDate = gs1Info.getExpDate().substring(0, 4);
            return gs1ProdDate.equalsIgnoreCase(gs1ExpDate) && gs1Info.getBatchId().equalsIgnoreCase(mItem.getWhlProductLot().getLotNo());
        } catch (Exception e){
            return false;
        }
    }
}
