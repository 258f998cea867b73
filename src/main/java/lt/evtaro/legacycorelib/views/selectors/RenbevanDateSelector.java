/*
 * Lets the user fill a form field with a date through a quick-choice dialog offering today,
 * tomorrow, the next work day or a full date picker. Every choice ends in setValues(String), which
 * stores the raw date string as the return value and its date-only formatted form as the display
 * text. The next-work-day choice fetches its date from a web service and sets it only when the
 * response arrives. init seeds the field from mDefaultDateString, so that value is used only if it
 * is set before init runs.
 */
package lt.evtaro.legacycorelib.views.selectors;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.dialogs.RenbevanActionSelectionSimpleDialog;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanDatePickerDialog;
import lt.evtaro.legacycorelib.utils.RenbevanDateUtils;
import lt.evtaro.legacycorelib.views.RenbevanBaseInputField;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestGetNextWorkDay;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseGetNextWorkDay;

/**
 * Input field whose display text is the date formatted as date-only and whose return value is the
 * raw date string; the field is valid only while that string passes
 * RenbevanDateUtils.isValidDateString.
 */
public class RenbevanDateSelector extends RenbevanBaseInputField<String, String> implements DatePickerDialog.OnDateSetListener {
	/**
	 * Raw date string shown by init in place of the select prompt; stays null unless
	 * setDefaultDateString is called.
	 */
	private String mDefaultDateString;

	public RenbevanDateSelector(Context context, int titleResId) {
		super(context, titleResId, R.layout.view_selector_value);

	}

	@Override
	protected void init() {
		super.init();
		
		// With no default, the select-prompt text itself goes through setValues, so it becomes the
		// raw return value and passes through the same date formatting and isValidDateString check
		// as a real date.
		setValues(mDefaultDateString != null ? mDefaultDateString : getContext().getString(R.string.title_select));
	}
	
	public void setDefaultDateString(String defaultDate) {
		mDefaultDateString = defaultDate;
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);

		//handle click event
		new RenbevanActionSelectionSimpleDialog(getContext(), new RenbevanActionSelectionSimpleDialog.IRenbevanQuickSelectionListener() {
			@Override
			public void onItemSelected(int nameResId) {
				// The full picker opens on the currently stored date, converted from mReturnValue,
				// and reports the chosen date back through this selector's onDateSet.
				if (nameResId == R.string.title_select) {
					RenbevanDatePickerDialog.RenbevanDatePickerDate date = RenbevanDateUtils.convertToDatePickerDate(mReturnValue);
					RenbevanDatePickerDialog datePickerDialog = new RenbevanDatePickerDialog(getContext(), RenbevanDateSelector.this, date);
					datePickerDialog.show();
				} else if (nameResId == R.string.title_next_work_day) {
					getNextWorkDay();
				} else {
					// Today and tomorrow are resolved from the resource id by getTypedDate and fed
					// to onDateSet with a null picker, so they share the picker's store path.
					RenbevanDatePickerDialog.RenbevanDatePickerDate date = RenbevanDateUtils.getTypedDate(nameResId);
					onDateSet(null, date.year, date.month, date.day);
				}
			}
		}, R.string.title_today, R.string.title_tomorrow, R.string.title_next_work_day, R.string.title_select);
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		// The picker's year, month and day are wrapped as given, month included, and converted
		// back to the raw string form before being stored.
		setValues(RenbevanDateUtils.convertFromDatePickerDate(new RenbevanDatePickerDialog.RenbevanDatePickerDate(year, monthOfYear, dayOfMonth)));
	}

	@Override
	protected boolean isValidField() {
		return RenbevanDateUtils.isValidDateString(mReturnValue);
	}

	private void setValues(String value) {
		setValues(RenbevanDateUtils.getFormattedDate(value, RenbevanDateUtils.RenbevanDateFormat.DATE_ONLY), value);
	}

	/**
	 * No error listener is set, so a failed call shows RenbevanWSRequest's default error dialog
	 * and leaves the current value unchanged.
	 */
	private void getNextWorkDay() {
		RenbevanWSRequest<RenbevanRequestGetNextWorkDay, RenbevanResponseGetNextWorkDay> request = new RenbevanWSRequest<>(getContext(), RenbevanResponseGetNextWorkDay.class, new RenbevanRequestGetNextWorkDay(), new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseGetNextWorkDay>() {
			@Override
			public void onResponse(RenbevanResponseGetNextWorkDay resp) {
				setValues(resp.getNextWorkday());
			}
		});

		request.sendWSRequest();
	}
}
