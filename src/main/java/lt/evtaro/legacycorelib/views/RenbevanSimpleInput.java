/*
 * Single-line text field whose title also serves as its hint; it is valid only when not empty.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.widget.EditText;

import lt.evtaro.legacycorelib.R;

public class RenbevanSimpleInput extends RenbevanBaseInputField<String, String> {

    private EditText mEtInput;
    private String mDefaultValue;

    public RenbevanSimpleInput(Context context, int titleResId) {
        super(context, titleResId, R.layout.view_simple_value);
    }

    public void setDefaultValue(String defaultValue) {
        this.mDefaultValue = defaultValue;
        setValues(mDefaultValue, mDefaultValue);
    }

    @Override
    protected void init() {
        super.init();
        setValues(mDefaultValue, mDefaultValue);
        mEtInput = findViewById(INPUT_FIELD_ID);
        // mTitleResId is assigned by the base constructor before init runs, so it is already
        // usable here.
        mEtInput.setHint(mTitleResId);
    }

    @Override
    public String getReturnValue() {
        return mEtInput.getText().toString();
    }

    @Override
    protected boolean isValidField() {
        // Whitespace counts as content, so a field holding only a space passes.
        return !mEtInput.getText().toString().isEmpty();
    }
}
