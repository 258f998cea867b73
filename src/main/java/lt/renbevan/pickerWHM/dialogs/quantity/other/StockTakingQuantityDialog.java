/*
 * Quantity dialog for quick stock taking of one lot on a source warehouse place. It requires both
 * the place id and the lot id, and then registers the counted quantity through a single
 * web-service call.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.other;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.BaseQuantityDialog;
import lt.renbevan.pickerWHM.models.StockInWhp;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class StockTakingQuantityDialog extends BaseQuantityDialog {

    private String mWhlLotId;
    private String mSourceWhpId;

    public StockTakingQuantityDialog(Context context, StockInWhp stockModel, String barcode, String sourceWhpId) {
        super(context, stockModel, barcode);

        // The lot id is read once here. Both validation and the request use it.
        this.mWhlLotId = stockModel.getWhlLotId();
        this.mSourceWhpId = sourceWhpId;

        mQuantityType = QuantityType.Todo;
    }

    @Override
    protected int getDialogTitleResId() {
        return R.string.cat_inventory_task;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_quantity;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        return EnumSet.of(
                RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId),
                RenbevanRequestDataValidator.ValidationType.LOT_ID.withValidationObject(mWhlLotId)
        );
    }

    @Override
    protected void sendWSRequest(double qty) {
        // Sends the lot, the place and the counted quantity, with this dialog as the response
        // listener.
        WSRequest.registerQuickStockTaking(getContext(), mWhlLotId, mSourceWhpId, qty, this);
    }
}
