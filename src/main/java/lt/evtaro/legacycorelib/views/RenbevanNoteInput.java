/*
 * Optional free-text note field: its value is whatever the EditText holds, and it always passes
 * validation.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.widget.EditText;

import lt.evtaro.legacycorelib.R;

public class RenbevanNoteInput extends RenbevanBaseInputField<String, String> {

    private EditText mEtNote;
    private String mDefaultValue;

    public RenbevanNoteInput(Context context) {
        super(context, R.string.title_note, R.layout.view_note_value);
    }

    public void setDefaultValue(String defaultValue) {
        this.mDefaultValue = defaultValue;
        setValues(mDefaultValue, mDefaultValue);
    }

    @Override
    protected void init() {
        super.init();
        // mDefaultValue is still null here because init runs inside the base constructor;
        // setDefaultValue fills the field later.
        setValues(mDefaultValue, mDefaultValue);
        mEtNote = findViewById(INPUT_FIELD_ID);
    }


    @Override
    public String getReturnValue() {
        // Reads the EditText directly, so text the user typed wins over the return value stored by
        // setValues.
        return mEtNote.getText().toString();
    }

    @Override
    protected boolean isValidField() {
        return true;
    }
}
