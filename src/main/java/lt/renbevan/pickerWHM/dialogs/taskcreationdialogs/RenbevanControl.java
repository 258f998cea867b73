/*
 * Describes one form control by its layout, title, hint and input type, and holds the view that
 * carries its value once the dialog builds it.
 */
package lt.renbevan.pickerWHM.dialogs.taskcreationdialogs;

import android.widget.EditText;
import android.widget.TextView;

public class RenbevanControl
{
	int layoutResId;
	int titleResId;
	int hintResId;
	int inputType;
	TextView txtValueView;
	EditText etInputView;

	/**
	 * Title, hint and input type stay zero.
	 */
	RenbevanControl(int layoutResId)
	{
		this.layoutResId = layoutResId;
	}

	RenbevanControl(int layoutResId, int titleResId, int hintResId, int inputType)
	{
		this.layoutResId = layoutResId;
		this.titleResId = titleResId;
		this.hintResId = hintResId;
		this.inputType = inputType;
	}
}
