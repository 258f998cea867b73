/*
 * Base for labelled input rows that subclasses finish with their own input layout, validity rule
 * and value handling. The constructor stores the title and input layout, then init inflates a
 * shared row, sets the title and swaps the input layout into a stub under a fixed id. Subclasses
 * set the display and return values together through setValues. validateField shows the error icon
 * when isValidField fails, and a tap on the row hides it.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.evtaro.legacycorelib.R;

public abstract class RenbevanBaseInputField<T_D, T_R> extends LinearLayout implements View.OnClickListener {
    /**
     * Fixed id given to the inflated input view, so this class and subclasses can both find it
     * with findViewById after init.
     */
    protected static final int INPUT_FIELD_ID = 1337;
    private T_D mDisplayValue;
    protected T_R mReturnValue;
    protected int mTitleResId;
    private int mInputLayoutResId;
    private TextView mTxtValue;
    private ImageView mIvError;

    public RenbevanBaseInputField(Context context, int titleResId, int inputValueResId) {
        super(context);
        mTitleResId = titleResId;
        mInputLayoutResId = inputValueResId;
        init();
    }

    /**
     * Runs inside the constructor, so a subclass override executes before the subclass's own field
     * initializers and constructor body, and reads its fields at their default values.
     */
    protected void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_base_input, this, false);
        ((TextView) rootView.findViewById(R.id.txt_title)).setText(mTitleResId);
        ViewStub viewStub = rootView.findViewById(R.id.vs_input);
        viewStub.setLayoutResource(mInputLayoutResId);
        viewStub.setInflatedId(INPUT_FIELD_ID);
        viewStub.inflate();

        mTxtValue = rootView.findViewById(INPUT_FIELD_ID);
        mIvError = rootView.findViewById(R.id.iv_error);

        rootView.setOnClickListener(this);
        this.addView(rootView);
        updateValueView();
    }

    @Override
    public void onClick(View v) {
        showError(true);
    }

    public boolean validateField() {
        boolean isValidField = isValidField();
        showError(isValidField);
        return isValidField;
    }

    protected abstract boolean isValidField();

    public T_R getReturnValue() {
        return mReturnValue;
    }

    protected void showError(boolean isValidField) {
        mIvError.setVisibility(isValidField ? GONE : VISIBLE);
    }

    protected void setValues(T_D disVal, T_R retVal) {
        mDisplayValue = disVal;
        mReturnValue = retVal;
        updateValueView();
    }

    private void updateValueView() {
        // mDisplayValue is shown only when it is a String; any other type, including null, leaves
        // the text as it was.
        if (mTxtValue != null) {
            if (mDisplayValue instanceof String) {
                mTxtValue.setText((String) mDisplayValue);
            }

        }
    }
}
