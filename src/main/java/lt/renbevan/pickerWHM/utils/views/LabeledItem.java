/*
 * Compound view pairing a text label with an info card. init, run by every constructor, inflates
 * controls_labeled_info, keeps its label TextView and wraps its cv_item card in a BasicViewHolder
 * set to small font. Callers set the label by resource id and fill the card either from a
 * ViewDataGetter object or from a plain string resource.
 */
package lt.renbevan.pickerWHM.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.interfaces.ViewDataGetter;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;

public class LabeledItem extends LinearLayout {
    TextView mTxtLabel;
    BasicViewHolder mInfoHolder;

    public LabeledItem(Context context) {
        super(context);

        init();
    }

    public LabeledItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public LabeledItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Inflates without attaching, then adds the layout's root once as this view's child. Label and
     * holder exist before any setter runs because every constructor calls this.
     */
    protected void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.controls_labeled_info, this, false);

        mTxtLabel = v.findViewById(R.id.txt_label);
        mInfoHolder = new BasicViewHolder(v.findViewById(R.id.cv_item));
        mInfoHolder.setSmallFont();

        addView(v);
    }

    public void setLabel(int labelResId) {
        mTxtLabel.setText(labelResId);
    }

    public TextView getTxtLabel() {
        return mTxtLabel;
    }

    public BasicViewHolder getWhpInfoHolder() {
        return mInfoHolder;
    }

    /**
     * Shows the card header and fills the card in ForInfo mode, then sets it to transparent gray
     * as the last step.
     */
    public <T extends ViewDataGetter> void setViewData(T object) {
        mInfoHolder.showHeader(true);
        mInfoHolder.setViewData(getContext(), object, ViewDataType.ForInfo);
        mInfoHolder.cvItem.setCardBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_transparent_gray));
    }

    /**
     * Only sets a simple value; unlike the object overload it neither shows the header nor changes
     * the card color.
     */
    public void setViewData(int textResId) {
        mInfoHolder.setSimpleValue(getContext().getString(textResId));
    }
}
