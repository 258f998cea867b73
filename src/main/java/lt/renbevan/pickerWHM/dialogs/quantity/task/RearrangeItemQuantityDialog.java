/*
 * Quantity dialog for one rearrange task item, in either the taking step or the placement step
 * chosen by the dialog type. The constructor records the source place and the destination place,
 * with its parent and storage condition. From these it supplies the base dialog with a per-step
 * title, validation set and request. Taking checks the source and registers progress in. Placement
 * checks the destination, the parent for a portable place and the storage conditions when the item
 * requires them, and registers progress out.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.models.StorageCon;
import lt.renbevan.pickerWHM.models.WarehousePlace;
import lt.renbevan.pickerWHM.models.tasks.RearrangeTask;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class RearrangeItemQuantityDialog extends AbstractTaskItemQuantityDialog implements FillQuantityGetter {

    private boolean mIsPortableWhp;
    private String mDestWhpId, mDestWhpParentId, mWphStorageConId;
    private String mSourceWhpId;
    private StorageCon mItemStorageCon;


    public RearrangeItemQuantityDialog(Context context, RearrangeTask.RearrangeTaskItem item,
                                       String barcode, String taskId, String sourceWhpId,
                                       WarehousePlace destWhp, DialogType dialogType) {
        super(context, item, barcode, taskId, item.getId(), dialogType);
        mDialogType = dialogType;
        mSourceWhpId = sourceWhpId;
        if(destWhp != null){
            mDestWhpId = destWhp.getId();
            mIsPortableWhp = destWhp.getIsPortable();
            // The parent id is kept only for a portable place; otherwise it stays null.
            if(mIsPortableWhp){
                mDestWhpParentId = destWhp.getParentWhpId();
            }
            // The destination's storage condition id stays null when the place has no condition;
            // the storage check still receives it.
            if(destWhp.getStorageCon() != null){
                mWphStorageConId = destWhp.getStorageCon().getId();
            }
        }
        mItemStorageCon = item.getStorageCon();
        mQuantityType = dialogType == DialogType.PROGRESS_IN ? QuantityType.Todo : QuantityType.Return;
        mShowUomRatio = true;
        // Read from the preference that allows extra quantity on rearrange tasks; the base dialog
        // reads this flag.
        mOverrideQuantityValidator = Utils.getBooleanPref(context, R.string.dpref_rearrange_task_allow_extra_quantity);
    }

    @Override
    protected int getDialogTitleResId() {
        return mDialogType == DialogType.PROGRESS_IN? R.string.title_taking : R.string.title_placement;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationSet = super.getValidationSet();
        switch (mDialogType){
            case PROGRESS_IN:
                validationSet.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId));
                break;
            case PROGRESS_OUT:
                validationSet.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));
                if(mIsPortableWhp){
                    validationSet.add(RenbevanRequestDataValidator.ValidationType.PARENT_WHP_ID.withValidationObject(mDestWhpParentId));
                }
                if(mItemStorageCon != null){
                    if(mItemStorageCon.isStorageControlRequired()){
                        // Storage conditions are added only when the item has a condition and that
                        // condition requires control.
                        validationSet.add(RenbevanRequestDataValidator.ValidationType.STORAGE_CONDITIONS.withValidationObjects(mItemStorageCon.getId(), mWphStorageConId));
                    }
                }
                break;
            default:
                // Any other dialog type replaces the whole set with a single unknown-type entry
                // that carries a system error message.
                validationSet = EnumSet.of(RenbevanRequestDataValidator.ValidationType.UNKNOWN_TYPE.withMessage(getContext().getString(R.string.msg_system_error, "UNKNOWN_DIALOG_TYPE")));
        }
        return validationSet;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        switch (mDialogType){
            case PROGRESS_IN:
                WSRequest.registerRTProgressIn(getContext(), mTaskId, mItemId, quantity, mSourceWhpId, this);
                break;
            case PROGRESS_OUT:
                // For a place that is not portable, the fixed value "1" goes where the parent id
                // would.
                WSRequest.registerRTProgressOut(getContext(), mTaskId, mItemId, quantity, mDestWhpId, mIsPortableWhp ? mDestWhpParentId : "1", this);
                break;
        }
    }

    @Override
    public String getFillQuantity() {
        // Returns "1" when the default-input preference is set, and null otherwise.
        if(Utils.getBooleanPref(getContext(), R.string.dpref_rearrange_task_def_qty_input)){
            return String.valueOf("1");
        }
        return null;
    }
}
