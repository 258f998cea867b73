/*
 * Builds a column of form controls inside the dialog from the ordered map that a subclass returns
 * from getControls, inflating one layout per control and storing each control's value view on its
 * RenbevanControl. Clickable controls are tagged with their title resource id, so the subclass's
 * onClick can tell them apart from the confirm button. Helpers open selection, scan-selection and
 * date-picker dialogs. getControlsValue and setControlsValue read and write values by map key, so
 * they depend on onCreate having built the views first.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.adapters.GenericListAdapter;
import lt.renbevan.pickerWHM.dialogs.BaseDialog;
import lt.renbevan.pickerWHM.dialogs.ScanSelectionDialog;
import lt.renbevan.pickerWHM.dialogs.SelectionDialog;
import lt.renbevan.pickerWHM.interfaces.DataBindListener;
import lt.renbevan.pickerWHM.utils.Utils;

public abstract class BaseTaskCreationDialog extends BaseDialog implements IControlsGetter, View.OnClickListener, DataBindListener
{
	/**
	 * The map keeps insertion order, so controls are laid out in the order getControls added them;
	 * its keys are the ids that getControlsValue and setControlsValue look up.
	 */
	protected LinkedHashMap<Integer, RenbevanControl> mControls;
	protected DatePickerDialog mDatePickerDialog;
	protected SelectionDialog mSelectionDialog;

	private LinearLayout mControlsContainer;

	BaseTaskCreationDialog(Context context)
	{
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		mControls = getControls();

		// A null map skips building the container entirely, leaving only the confirm button wired.
		if(mControls != null) {
			createControlsContainer();

			initControls(mControls);
		}

		// The confirm tag is a string resource, while control tags are title resource ids; onClick
		// uses the tag to tell which view was clicked.
		mBtnConfirm.setTag(R.string.btn_confirm);
		mBtnConfirm.setOnClickListener(this);
	}

	private void createControlsContainer()
	{
		// The guard stops a repeated call from adding a second container.
		if(mControlsContainer == null) {

			mControlsContainer = new LinearLayout(getContext());

			mControlsContainer.setOrientation(LinearLayout.VERTICAL);

			mControlsContainer.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_border));

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// setMargins takes pixels, not dp.
			layoutParams.setMargins(4, 4, 4, 4);

			mControlsContainer.setLayoutParams(layoutParams);

			mInfoContainer.addView(mControlsContainer);
		}
	}

	private void initControls(LinkedHashMap<Integer, RenbevanControl> controls)
	{
		// A control whose layout matches none of the four branches gets no view, so its
		// txtValueView stays null and getControlsValue returns "" for it.
		for (Map.Entry<Integer, RenbevanControl> entry : controls.entrySet()) {
			if (entry.getValue().layoutResId == R.layout.controls_input_field) {
				createInputField(entry.getValue());
			} else if (entry.getValue().layoutResId == R.layout.controls_search) {
				createSearchField(entry.getValue());
			} else if (entry.getValue().layoutResId == R.layout.controls_note) {
				createNoteField(entry.getValue());
			} else if (entry.getValue().layoutResId == R.layout.controls_selection) {
				createSelectionField(entry.getValue());
			}
		}
	}

	private void createInputField(RenbevanControl control)
	{
		View inputView = LayoutInflater.from(getContext()).inflate(R.layout.controls_input_field, mControlsContainer, false);
		TextView txtTitle = inputView.findViewById(R.id.txt_label);
		EditText etInput = inputView.findViewById(R.id.et_input);

		txtTitle.setText(getContext().getString(control.titleResId));

		etInput.setInputType(control.inputType);
		etInput.setHint(getContext().getString(control.hintResId));
		// With TYPE_NULL the field acts as a button: it takes no focus, so no keyboard opens, and
		// clicks reach onClick tagged with the title id, where a subclass can fill it through
		// setControlsValue.
		if (control.inputType == InputType.TYPE_NULL) {
			etInput.setFocusable(false);
			etInput.setTag(control.titleResId);
			etInput.setOnClickListener(this);
		}
		control.txtValueView = etInput;

		mControlsContainer.addView(inputView);
	}

	private void createSearchField(RenbevanControl control)
	{
		View searchControls = LayoutInflater.from(getContext()).inflate(control.layoutResId, mControlsContainer, false);
		EditText etFilter = searchControls.findViewById(R.id.et_filter);

		etFilter.setInputType(control.inputType);
		etFilter.setHint(getContext().getString(control.hintResId));
		control.txtValueView = etFilter;

		// A TYPE_NULL search control hides its text input row, leaving only the find button.
		if(etFilter.getInputType() == InputType.TYPE_NULL) {
			searchControls.findViewById(R.id.ll_search_input).setVisibility(View.GONE);
		}

		searchControls.findViewById(R.id.btn_find).setTag(control.titleResId);
		searchControls.findViewById(R.id.btn_find).setOnClickListener(this);

		mControlsContainer.addView(searchControls);
	}

	private void createNoteField(RenbevanControl control)
	{
		// The cast requires the note layout's root view to be an EditText.
		EditText etNote = (EditText) LayoutInflater.from(getContext()).inflate(R.layout.controls_note, mControlsContainer, false);
		etNote.setHint(control.hintResId);
		control.txtValueView = etNote;

		mControlsContainer.addView(etNote);
	}

	private void createSelectionField(RenbevanControl control)
	{
		View selectionControls = LayoutInflater.from(getContext()).inflate(control.layoutResId, mControlsContainer, false);

		// The whole row is clickable and carries the title id as its tag, like the other clickable
		// controls.
		selectionControls.setTag(control.titleResId);

		TextView txtLabel = selectionControls.findViewById(R.id.txt_label);
		txtLabel.setText(control.titleResId);
		TextView txtSelection = selectionControls.findViewById(R.id.txt_selection);
		txtSelection.setText(control.hintResId);
		control.txtValueView = txtSelection;

		selectionControls.setOnClickListener(this);

		mControlsContainer.addView(selectionControls);
	}

	protected void showSelectionDialog(List<?> items, String tag)
	{
		// This dialog is passed as the adapter's callback, and the new dialog replaces any earlier
		// one in mSelectionDialog.
		mSelectionDialog = new SelectionDialog<>(getContext(), getContext().getString(R.string.hint_select), GenericListAdapter.getListAdapter(getContext(),
				items, tag, R.layout.simple_header_item, this));
		mSelectionDialog.show();
	}

	protected <T_Obj, T_Items> ScanSelectionDialog<T_Obj, T_Items> showScanSelectionDialog(List<T_Items> items, ScanSelectionDialog.IRenbevanListFilter<T_Items> listFilter)
	{
		ScanSelectionDialog<T_Obj, T_Items> dialog = new ScanSelectionDialog<>(getContext(), null, 0, items, this);

		dialog.addListFilter(listFilter);

		dialog.show();

		// The dialog is returned so the caller keeps a handle to it after showing.
		return dialog;
	}

	protected void showDatePickerDialog(String dateStr, DatePickerDialog.OnDateSetListener dateSetListener)
	{
		Calendar calendar = Calendar.getInstance();
		Date date = Utils.getDatePickerDate(dateStr);

		// When no date is obtained from dateStr, the picker opens on today.
		if(date != null) {
			calendar.setTime(date);
		}

		// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so the month is
		// passed without adjustment.
		mDatePickerDialog = new DatePickerDialog(getContext(), dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
		mDatePickerDialog.show();
	}

	protected String getControlsValue(int controlResId)
	{
		// Requires mControls to be set, meaning onCreate has run and getControls returned a map.
		RenbevanControl cont = mControls.get(controlResId);

		// A missing key, an unbuilt view and empty text all give "", so callers cannot tell these
		// cases apart.
		if(cont != null && cont.txtValueView != null && !cont.txtValueView.getText().toString().isEmpty()) {
			return cont.txtValueView.getText().toString();
		}

		return "";
	}

	protected void setControlsValue(int controlResId, String value)
	{
		RenbevanControl cont = mControls.get(controlResId);

		// Unknown ids and controls without a view are ignored silently.
		if(cont != null && cont.txtValueView != null) {
			cont.txtValueView.setText(value);
		}
	}
}
