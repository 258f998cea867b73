/*
 * Quantity dialog for product transfers that runs in one of two modes chosen by DialogType:
 * PROGRESS_IN takes stock from the selected warehouse place, and PROGRESS_OUT places a transfer
 * task item onto a destination place. The constructor copies the ids each mode needs from the item
 * and the selected place. getValidationSet checks those ids, and then sendWSRequest posts the
 * matching web-service call with the entered quantity. After a successful take, the returned
 * document id is stored on the owning activity if it has no task id yet. For weighted
 * auto-quantity products scanned with a valid GS1 barcode, a buffer dialog opens on attach and
 * receives forwarded scans.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.warehouse.transfers.ProductTransferActivity;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.quantity.QuantityBufferDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.ProductGetter;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.ProductTransfer;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;
import lt.evtaro.commons.utils.barcode.BarcodeListener;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTransferQuantityDialog extends BaseQuantityDialog implements FillQuantityGetter, BarcodeListener {

    /**
     * True when a PROGRESS_IN item is product stock. In that case the lot id is not validated, and
     * "1" is sent in its place.
     */
    private boolean mIsProductTransfer;
    private String mLotId;

    private DialogType mDialogType;
    private String mProductId;
    /**
     * mTaskId comes from documentId in both modes. mItemId is filled only in PROGRESS_OUT.
     */
    private String mTaskId, mItemId;
    private QuantityBufferDialog mQuantityBufferDialog;
    private Gs1BarcodeInfo mGs1BarcodeInfo;
    private StorageCon mItemStorageCon;
    /**
     * Storage condition id of the selected place. It is null when no place is selected or the
     * place has no storage condition. It is compared with the item's condition during validation.
     */
    private String mWhpStorageConId;

    /**
     * The parent id is captured only for portable places. For other places it stays null, and "1"
     * is sent instead.
     */
    private boolean mIsPortableWhp;
    private String mSelectedWhpId;
    private String mDestWhpIdParent;

    public ProductTransferQuantityDialog(Context context, Object item, String barcode, Gs1BarcodeInfo gs1BarcodeInfo,
                                         DialogType dialogType, WarehousePlace selectedWhp, String documentId) {
        super(context, item, barcode);
        this.mGs1BarcodeInfo = gs1BarcodeInfo;
        this.mDialogType = dialogType;

        // With no selected place, every place id stays null, so the SOURCE_WHP_ID or DEST_WHP_ID
        // check receives null.
        if (selectedWhp != null) {
            mSelectedWhpId = selectedWhp.getId();

            mIsPortableWhp = selectedWhp.getIsPortable();
            if (mIsPortableWhp)
                mDestWhpIdParent = selectedWhp.getParentWhpId();

            mWhpStorageConId = selectedWhp.getStorageCon() != null ? selectedWhp.getStorageCon().getId() : null;
        }

        mTaskId = documentId;

        // The item is cast to the type that matches the mode, so an item of the other type throws
        // ClassCastException. Modes other than these two fill none of the ids.
        switch (mDialogType) {
            case PROGRESS_IN:
                mProductId = ((StockInWhp) item).getId();
                mLotId = ((StockInWhp) item).getWhlLotId();
                mIsProductTransfer = ((StockInWhp) item).isProductStock();
                // Only the take mode overrides the quantity type. Placement keeps the base class
                // value.
                mQuantityType = QuantityType.Take;
                break;
            case PROGRESS_OUT:
                mItemId = ((ProductTransfer.ProductTransferItem) item).getId();
                mLotId = ((ProductTransfer.ProductTransferItem) item).getWhlLotId();
                mItemStorageCon = ((ProductTransfer.ProductTransferItem) item).getStorageCon();
                break;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The buffer opens only when all of these hold: take mode, a valid GS1 scan, and a product
        // flagged as both auto-quantity and weighted. Otherwise the plain quantity field is used.
        if (mDialogType == DialogType.PROGRESS_IN && mGs1BarcodeInfo != null && mGs1BarcodeInfo.isValidGs1Barcode() &&
                (mItem instanceof ProductGetter && ((ProductGetter) mItem).getProduct() != null &&
                        ((ProductGetter) mItem).getProduct().isAutoQty && ((ProductGetter) mItem).getProduct().isWeighted)) {

            // Open qty buffer dialog.
            mQuantityBufferDialog = new QuantityBufferDialog(getContext(), mItem, null, mGs1BarcodeInfo, qty -> {
                // Zero or negative totals leave the quantity field unchanged.
                if (qty > 0) {
                    setQuantity(qty);
                }

                return null;
            });

            mQuantityBufferDialog.show();
        }
    }

    @Override
    protected int getDialogTitleResId() {
        return mDialogType == DialogType.PROGRESS_IN ? R.string.title_taking : R.string.title_placement;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_available;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationSet = EnumSet.noneOf(RenbevanRequestDataValidator.ValidationType.class);

        switch (mDialogType) {
            case PROGRESS_IN:
                validationSet.add(RenbevanRequestDataValidator.ValidationType.PRODUCT_ID.withValidationObject(mProductId));

                // Product stock has no lot to check, which matches the "1" sent in sendWSRequest.
                if (!mIsProductTransfer) {
                    validationSet.add(RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mLotId));
                }

                validationSet.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSelectedWhpId));

                break;
            case PROGRESS_OUT:
                validationSet.add(RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mTaskId));
                validationSet.add(RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId));
                validationSet.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mSelectedWhpId));

                // A parent place is required only when the destination is portable.
                if (mIsPortableWhp)
                    validationSet.add(RenbevanRequestDataValidator.ValidationType.PARENT_WHP_ID.withValidationObject(mDestWhpIdParent));

                // If storage control is required for selected LOT and destination WHP
                if (mItemStorageCon != null && mItemStorageCon.isStorageControlRequired())
                    validationSet.add(RenbevanRequestDataValidator.ValidationType.STORAGE_CONDITIONS.withValidationObjects(mItemStorageCon.getId(), mWhpStorageConId));

                break;

            default:
                // Any other mode adds UNKNOWN_TYPE, which carries a system-error message naming
                // the dialog type.
                validationSet.add(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }

        return validationSet;
    }

    @Override
    protected void sendWSRequest(double qty) {
        switch (mDialogType) {
            case PROGRESS_IN:
                // Product stock sends "1" instead of a lot id.
                WSRequest.registerProductTransferProgressIn(getContext(), mProductId, mIsProductTransfer ? "1" : mLotId, qty, mSelectedWhpId, this);
                break;
            case PROGRESS_OUT:
                // Non-portable destinations send "1" as the parent place.
                WSRequest.registerProductTransferProgressOut(getContext(), mTaskId, mItemId, mLotId, qty, mSelectedWhpId, mIsPortableWhp ? mDestWhpIdParent : "1", this);
                break;
        }
    }

    @Override
    public void onSuccess(JSONObject result) {
        // Only the take response is read for DocumentId. Placement goes straight to the base
        // handling.
        if (mDialogType == DialogType.PROGRESS_IN) {
            try {
                String documentId = result.getString("DocumentId");

                ProductTransferActivity activity = (ProductTransferActivity) getOwnerActivity();

                // The owner must be a ProductTransferActivity. The first successful take sets its
                // task id, and later takes leave it unchanged.
                if (activity != null && activity.mTaskId == null)
                    activity.mTaskId = documentId;
            } catch (JSONException e) {
                NotificationUtils.showMessage(getContext(), e.getMessage(), null, null);
            } finally {
                // Because of the finally block, the base success handling runs even when
                // DocumentId is missing and the error message was shown.
                super.onSuccess(result);
            }
        } else
            super.onSuccess(result);
    }

    @Override
    public String getFillQuantity() {
        // Supplies "1" for the fill action when the preference is enabled, otherwise null.
        return Utils.getBooleanPref(getContext(), R.string.dpref_product_transfer_def_qty_input) ? "1" : null;
    }

    private void setQuantity(double qty) {
        mEtQuantity.setText(Utils.roundDoubleToDisplayString(qty));
    }

    @Override
    public void onReceiveBarcode(String text, Gs1BarcodeInfo gs1Info) {
        // Scans are forwarded only while the buffer dialog is open. At any other time this dialog
        // ignores them.
        if (mQuantityBufferDialog != null && mQuantityBufferDialog.isShowing()) {
            mQuantityBufferDialog.onReceiveBarcode(text, gs1Info);
        }
    }
}
