/*
 * Lets the user choose one item from a list in a filterable full-screen dialog, storing the item's
 * name as display text and its id as the return value. setItems and init both run
 * handleSelectionItems: an empty or null list shows a no-selections message, exactly one item is
 * selected automatically, and a longer list shows the select prompt until the user picks. A picked
 * item closes the dialog and is passed on to mSelectionListener.
 */
package lt.evtaro.legacycorelib.views.selectors;

import android.content.Context;
import android.view.View;

import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.adapters.RenbevanGenericFilterableListAdapter;
import lt.evtaro.legacycorelib.constants.RenbevanLayoutType;
import lt.evtaro.legacycorelib.dialogs.RenbevanSelectionDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanBasicDataGetter;
import lt.evtaro.legacycorelib.interfaces.IRenbevanFilterable;
import lt.evtaro.legacycorelib.interfaces.IRenbevanSelectionListener;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.views.RenbevanBaseInputField;

public class RenbevanListItemSelector<T extends IRenbevanBasicDataGetter & IRenbevanFilterable> extends RenbevanBaseInputField<String, String> implements IRenbevanSelectionListener<T> {
	/**
	 * Backs the dialog; while it is null or empty, clicks open nothing.
	 */
	private List<T> mItems;
	/**
	 * Kept so onItemSelected can dismiss it; null until the first dialog is shown.
	 */
	private RenbevanSelectionDialog mFullScreenSelectionDialog;
	protected IRenbevanSelectionListener<T> mSelectionListener;

	public RenbevanListItemSelector(Context context, int titleResId) {
		super(context, titleResId, R.layout.view_selector_value);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		//handle click event
		if (mItems != null && mItems.size() > 0) {
			showSelectionDialog();
		}
	}

	@Override
	public void onItemSelected(T item) {
		// Also reached from the single-item auto-selection, where no dialog may exist yet, hence
		// the null check below.
		setValues(item.getName(), item.getId());
		
		if (mFullScreenSelectionDialog != null)
			mFullScreenSelectionDialog.dismiss();
		
		if (mSelectionListener != null)
			mSelectionListener.onItemSelected(item);
	}

	@Override
	public void init() {
		super.init();
		
		handleSelectionItems();
	}
	
	@Override
	protected boolean isValidField() {
		return RenbevanUtils.isValidId(mReturnValue);
	}
	
	public void setItems(List<T> items) {
		mItems = items;
		handleSelectionItems();
	}
	
	private void handleSelectionItems() {
		// Both prompt cases store a null id, so no earlier selection survives a new list.
		if (mItems == null || mItems.size() == 0) {
			setValues(getContext().getString(R.string.msg_no_selections), null);
		} else {
			if (mItems.size() == 1) {
				onItemSelected(mItems.get(0));
			} else {
				setValues(getContext().getString(R.string.title_select), null);
			}
		}
	}

	private void showSelectionDialog() {
		// The header joins the select prompt and the lower-cased field title with a space; for
		// example, prompt "Select" and title "Product" give "Select product".
		String dialogHeader = getContext().getString(R.string.title_select) + " " + getContext().getString(mTitleResId).toLowerCase();

		mFullScreenSelectionDialog = new RenbevanSelectionDialog(getContext(), dialogHeader, new RenbevanGenericFilterableListAdapter<>(getContext(), mItems, RenbevanLayoutType.SINGLE_VALUE_ITEM, this), true);
		mFullScreenSelectionDialog.show();
	}
}
