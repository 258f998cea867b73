/*
 * Handles the quantity dialog for production materials, which either inserts a new material line
 * or modifies an existing one through a web-service call. The constructor fixes the task, item and
 * product ids and the dialog type. The title, the validation set and the request all branch on
 * INSERT versus MODIFY; any other type gets an error title and sends no request.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class ProductionQuantityDialog extends BaseQuantityDialog {

    private final String mTaskId;
    private final String mItemId;
    private final String mProductId;
    private final DialogType mDialogType;

    public ProductionQuantityDialog(Context context, Object data, String taskId,
            String itemId, String productId, DialogType dialogType, String barcode) {
        super(context, data, barcode);
        mTaskId = taskId;
        mItemId = itemId;
        mProductId = productId;
        mDialogType = dialogType;
    }

    @Override
    protected int getDialogTitleResId() {
        if (mDialogType == DialogType.INSERT) {
            return R.string.title_insert;
        } else if (mDialogType == DialogType.MODIFY) {
            return R.string.title_modify;
        } else {
            return R.string.title_error;
        }
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        // Returns 0, which is never a valid Android resource id, instead of a string resource.
        return 0;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // The task and product ids are always checked; the item id is checked only for MODIFY,
        // because only modify sends it.
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = EnumSet.of(
                RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mTaskId),
                RenbevanRequestDataValidator.ValidationType.PRODUCT_ID.withValidationObject(mProductId));
        if (mDialogType == DialogType.MODIFY) {
            validationTypes.add(RenbevanRequestDataValidator
                    .ValidationType.ITEM_ID.withValidationObject(mItemId));
        }

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        // INSERT sends no item id, MODIFY also sends mItemId, and any other type sends nothing.
        if (mDialogType == DialogType.INSERT) {
            // insert
            WSRequest.registerProductionMaterial(getContext(),
                    mTaskId,
                    mProductId,
                    quantity,
                    this);
        } else if (mDialogType == DialogType.MODIFY) {
            // modify
            WSRequest.modifyProductionMaterial(getContext(),
                    mTaskId,
                    mItemId,
                    mProductId,
                    quantity,
                    this);
        }
    }

}
