/*
 * Runs a quantity dialog that registers or returns an item quantity for a warehouse-place
 * inventory task. Direction sets mQuantityType, which picks the title and the sign of the amount
 * sent. The request carries the item's lot id when it has one. The input can be pre-filled with 1
 * from a user preference.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.interfaces.GetterLotData;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class InventoryWhpItemQuantityDialog extends BaseQuantityDialog implements FillQuantityGetter
{
    private String mProductId;
    private String mTaskId;

    public InventoryWhpItemQuantityDialog(Context context, Object item, String barcode, String documentId, String productId, DialogType dialogType)
    {
        super(context, item, barcode);
        mProductId = productId;
        mTaskId = documentId;
        // Any type other than PROGRESS_IN is treated as a return.
        mQuantityType = dialogType == DialogType.PROGRESS_IN? QuantityType.Register : QuantityType.Return;
        mShowUomRatio = true; //Rodyti UOM konversija
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // Only the product and task ids are checked before sending.
        return EnumSet.of(RenbevanRequestDataValidator.ValidationType.PRODUCT_ID.withValidationObject(mProductId), RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mTaskId));
    }

    @Override
    protected int getDialogTitleResId() {
        return mQuantityType == QuantityType.Register ? R.string.title_dialog_register : R.string.title_dialog_return;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_available;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        if(mQuantityType == QuantityType.Return) {
            // Returns go to the server as negative amounts, for example 2 becomes -2.
            quantity *= -1;
        }
        // Sent as the lot id when the item has no lot data.
        String whlLotId = "1";
        if ((mItem instanceof GetterLotData) && ((GetterLotData) mItem).getLotData() != null)
        {
            whlLotId = ((GetterLotData) mItem).getLotData().getId();
        }
        WSRequest.registerInventoryWhpQty(getContext(), mTaskId, mProductId, whlLotId, quantity, this);
    }

    @Override
    public String getFillQuantity() {
        // When the preference is on, the input starts at 1; null leaves it empty.
        if(Utils.getBooleanPref(getContext(), R.string.dpref_whp_inventory_def_qty_input)){
            return "1";
        }
        return null;
    }
}
