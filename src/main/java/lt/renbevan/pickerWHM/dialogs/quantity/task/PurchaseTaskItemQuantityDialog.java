/*
 * Runs the check dialog for a purchase task item, sending the checked quantity as either good or
 * faulty, each going to its own destination warehouse place. The constructor starts in the good
 * state with the OK destination, and the Good and Bad buttons change mIsQuantityErr and mDestWhpId
 * together; sendWSRequest sends both with the source place. getValidationSet adds source and
 * destination checks to the parent's set, so the destination being validated is whichever one is
 * selected at that moment. The toolbar menu opens related dialogs for label quantity, lot info,
 * new task creation and label printing.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.constants.QuantityType;
import lt.renbevan.pickerWHM.dialogs.LabelQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.LotInfoChangeDialog;
import lt.renbevan.pickerWHM.dialogs.printing.PrintLabelsDialog;
import lt.renbevan.pickerWHM.dialogs.quantity.abstracts.AbstractTaskItemQuantityDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog;
import lt.renbevan.pickerWHM.interfaces.FillQuantityGetter;
import lt.renbevan.pickerWHM.models.tasks.PurchaseTask;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;
import lt.renbevan.pickerWHM.utils.NotificationUtils;
import lt.renbevan.pickerWHM.utils.Utils;
import lt.renbevan.pickerWHM.utils.WSRequest;

public class PurchaseTaskItemQuantityDialog extends AbstractTaskItemQuantityDialog implements FillQuantityGetter {

    /**
     * Must change together with mDestWhpId: false pairs with the OK place, true with the error
     * place.
     */
    private boolean mIsQuantityErr = false;

    private PurchaseTask.PurchaseTaskItem mPurchaseTaskItem;

    private String mSourceWhpId;
    private String mDestWhpId;
    private String mDestOkWhpId;
    private String mDestErrWhpId;

    public PurchaseTaskItemQuantityDialog(Context context,
                                          PurchaseTask.PurchaseTaskItem item,
                                          String barcode,
                                          String taskId,
                                          String sourceWhpId,
                                          String destOkWhpId,
                                          String destErrWhpId) {
        super(context, item, barcode, taskId, item.getId(), null);

        mPurchaseTaskItem = item;
        mDestOkWhpId = destOkWhpId;
        mDestErrWhpId = destErrWhpId;
        mSourceWhpId = sourceWhpId;
        // Starting with the OK place matches mIsQuantityErr being false, so a quantity sent before
        // either button is pressed counts as good.
        mDestWhpId = destOkWhpId;

        // This layout provides the btn_good and btn_bad buttons that onCreate looks up in
        // mActionsContainer.
        mControlsResId = R.layout.controls_good_bad;

        mQuantityType = QuantityType.Todo;
    }

    @Override
    protected void setInfoData() {
        // The unit name comes from the currently selected unit of measure before the item data and
        // available quantity are shown.
        mInfoHolder.setUomType(mUomDataHelper.getCurrentUom().getName());
        mInfoHolder.setViewData(getContext(), mItem, ViewDataType.ForInfo);
        setAvailableQuantity();
    }

    @Override
    protected int getDialogTitleResId() {
        return R.string.title_tq_check;
    }

    @Override
    protected int getAvailableQuantityTitleResId() {
        return R.string.title_tq_check;
    }

    @Override
    protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
        // Extends the parent's set rather than replacing it, adding the current source and
        // destination places.
        EnumSet<RenbevanRequestDataValidator.ValidationType> validationTypes = super.getValidationSet();

        validationTypes.add(RenbevanRequestDataValidator.ValidationType.SOURCE_WHP_ID.withValidationObject(mSourceWhpId));
        validationTypes.add(RenbevanRequestDataValidator.ValidationType.DEST_WHP_ID.withValidationObject(mDestWhpId));

        return validationTypes;
    }

    @Override
    protected void sendWSRequest(double quantity) {
        WSRequest.registerPTProgress(getContext(),
                mTaskId,
                mItemId,
                quantity,
                mSourceWhpId,
                mDestWhpId,
                mIsQuantityErr,
                this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mToolbar.inflateMenu(R.menu.purchase_task_item_menu);
        // Replaces any earlier toolbar listener; ids not handled here return false.
        mToolbar.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_label_quantity: {
                    LabelQuantityDialog labelQuantityDialog = new LabelQuantityDialog(getContext(), mPurchaseTaskItem);
                    labelQuantityDialog.show();
                    return true;
                }
                case R.id.action_lot_info: {
                    // The lot dialog opens only for an item with a valid lot; otherwise a message
                    // is shown and this dialog stays open.
                    if (mPurchaseTaskItem.hasValidLot()) {
                        LotInfoChangeDialog lotInfoChangeDialog = new LotInfoChangeDialog(getContext(),
                                mPurchaseTaskItem.getWhlProductLot(),
                                LotInfoChangeDialog.LotInfoChangeDialogType.FOR_PURCHASE_TASK,
                                null,
                                mPurchaseTaskItem.getProductId());
                        // The owner activity is copied to the lot dialog before this dialog is
                        // dismissed.
                        lotInfoChangeDialog.setOwnerActivity(getOwnerActivity());
                        lotInfoChangeDialog.show();

                        dismiss();
                    } else {
                        NotificationUtils.showMessage(getContext(), getContext().getString(R.string.msg_invalid_lot), null, null);
                    }
                    return true;
                }
                case R.id.action_new_task: {
                    // The new task is prefilled with this item's product, this task's id and the
                    // item quantity.
                    new TaskCreationDialog(getContext(), mPurchaseTaskItem.getProduct(), mTaskId, mPurchaseTaskItem.getQuantity()).show();
                    return true;
                }
                case R.id.action_print_labels: {
                    PrintLabelsDialog printLabelsDialog = new PrintLabelsDialog(getContext(), mPurchaseTaskItem);
                    printLabelsDialog.show();
                    return true;
                }
            }
            return false;
        });

        Button btnGood = mActionsContainer.findViewById(R.id.btn_good);
        Button btnBad = mActionsContainer.findViewById(R.id.btn_bad);

        btnGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Button backgrounds and the input text color show which state is selected: green
                // for good, red for bad.
                btnBad.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_gray));
                btnGood.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_green));
                setEditTextTextColor(R.color.color_pastel_green);

                mIsQuantityErr = false;
                mDestWhpId = mDestOkWhpId;
            }
        });

        btnBad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnBad.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_red));
                btnGood.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_pastel_gray));
                setEditTextTextColor(R.color.color_pastel_red);

                mIsQuantityErr = true;
                // Bad sends the quantity to the error place with the error flag set.
                mDestWhpId = mDestErrWhpId;
            }
        });
    }

    @Override
    public String getFillQuantity() {
        // A preference decides whether the quantity field starts at "1" or empty.
        return Utils.getBooleanPref(getContext(), R.string.dpref_purchase_task_def_qty_input) ? "1" : null;
    }

}
