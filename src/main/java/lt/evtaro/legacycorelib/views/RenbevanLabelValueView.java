/*
 * Vertical pair of text views, a label above a value, taken from the label and value XML
 * attributes and changeable afterwards through the setters. A one-shot global layout listener
 * gives the view full width, wrapped height and the default side margins once it is first laid
 * out.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import lt.evtaro.legacycorelib.R;

public class RenbevanLabelValueView extends LinearLayout {

    String mLabel;
    String mValue;
    TextView mTxtLabel;
    TextView mTxtValue;

    public RenbevanLabelValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs once, on the first global layout pass: the new layout params request another
                // layout, which would call this again without end.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Full width with the default side margins.
                LayoutParams params = new LayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // getDimension returns pixels as a float; the cast drops the fraction, so 16.5
                // becomes 16.
                int defMargins = (int) getResources().getDimension(R.dimen.margin_default);
                params.setMargins(defMargins, 0, defMargins, 0);
                setLayoutParams(params);
            }
        });

        // The TypedArray is recycled in finally so it is released even if reading an attribute
        // throws; an attribute left out yields null, which the TextView shows as empty text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RenbevanLabelValueView, 0, 0);
        try {
            mLabel = ta.getString(R.styleable.RenbevanLabelValueView_label);
            mValue = ta.getString(R.styleable.RenbevanLabelValueView_value);
        } finally {
            ta.recycle();
        }
        mTxtLabel = initTextView(context, R.style.RenbevanLabelStyleDefault, mLabel);
        mTxtValue = initTextView(context, R.style.RenbevanValueStyleDefault, mValue);
    }

    /**
     * Applies the same style id at construction and as text appearance, then adds the view as a
     * child; because the label is created first in the constructor, it sits above the value.
     */
    private TextView initTextView(Context context, int id, String text) {
        TextView textView = new TextView(context, null, id);
        textView.setTextAppearance(context, id);
        textView.setText(text);
        addView(textView);
        return textView;
    }

    public void setTextLabel(String label) {
        this.mLabel = label;
        mTxtLabel.setText(label);
    }

    public void setTextValue(String value) {
        this.mValue = value;
        mTxtValue.setText(value);
    }

    /**
     * colorCode is a color value, not a resource id, and it colors only the value text.
     */
    public void setValueColor(int colorCode) {
        mTxtValue.setTextColor(colorCode);
    }
}
