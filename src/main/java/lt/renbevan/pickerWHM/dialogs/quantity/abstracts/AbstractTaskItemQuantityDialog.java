/*
 * Shared base for quantity dialogs tied to a task item. It keeps the task id, item id and dialog
 * type, requires both ids to pass request validation, and picks the title and available-quantity
 * label from the dialog type.
 */
package lt.renbevan.pickerWHM.dialogs.quantity.abstracts;

import android.content.Context;

import java.util.EnumSet;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.types.DialogType;
import lt.renbevan.pickerWHM.utils.RenbevanRequestDataValidator;

public abstract class AbstractTaskItemQuantityDialog extends BaseQuantityDialog {

	protected String mTaskId;
	protected String mItemId;
	protected DialogType mDialogType;

	protected AbstractTaskItemQuantityDialog(Context context, Object item, String barcode, String taskId, String itemId, DialogType dialogType) {
		super(context, item, barcode);
		this.mTaskId = taskId;
		this.mItemId = itemId;
		this.mDialogType = dialogType;
	}

	@Override
	protected EnumSet<RenbevanRequestDataValidator.ValidationType> getValidationSet() {
		// Each validation type carries the id it checks; BaseQuantityDialog runs this set before
		// every confirm.
		return EnumSet.of(
				RenbevanRequestDataValidator.ValidationType.TASK_ID.withValidationObject(mTaskId),
				RenbevanRequestDataValidator.ValidationType.ITEM_ID.withValidationObject(mItemId));
	}

	@Override
	protected int getDialogTitleResId() {
		// Any type other than PROGRESS_IN, including null, gets the return title.
		return this.mDialogType == DialogType.PROGRESS_IN ? R.string.title_dialog_register : R.string.title_dialog_return;
	}

	@Override
	protected int getAvailableQuantityTitleResId() {
		return this.mDialogType == DialogType.PROGRESS_IN ? R.string.title_collect_from_whp : R.string.title_available;
	}

	public DialogType getDialogType() {
		return this.mDialogType;
	}
}
