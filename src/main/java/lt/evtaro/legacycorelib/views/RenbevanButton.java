/*
 * Button with a fixed background selector and white text that handles its own clicks: each tap
 * disables it for 500 ms unless removeDelay was called, then forwards to the listener set through
 * setClickListener.
 */
package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public class RenbevanButton extends AppCompatButton implements View.OnClickListener {

    private IRenbevanClickListener mClickListener;
    private boolean mRemoveDelay;


    public RenbevanButton(Context context) {
        super(context);
        init();
    }

    public RenbevanButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RenbevanButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setClickListener(IRenbevanClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void removeDelay() {
        mRemoveDelay = true;
    }

    private void init() {
        setBackground(RenbevanUtils.getButtonSelector(getContext()));
        setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        // The button is its own click listener; an outside call to setOnClickListener replaces it
        // and bypasses both the delay and mClickListener.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(!mRemoveDelay) {
            // Disabling before the post blocks further taps until the Runnable re-enables the
            // button 500 ms later; the listener still runs on this first tap.
            setEnabled(false);
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    setEnabled(true);
                }
            }, 500);
        }
        if(mClickListener != null) {
            mClickListener.onClick();
        }
    }

    public interface IRenbevanClickListener {
        void onClick();
    }
}
