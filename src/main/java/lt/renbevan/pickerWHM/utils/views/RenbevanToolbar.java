/*
 * Toolbar that opens LoggerActivity after repeated taps. Each instance counts its own clicks in
 * mClickCount, each constructor installs the same listener, and nothing resets the count over
 * time, so the taps may be spread out.
 */
package lt.renbevan.pickerWHM.utils.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import lt.renbevan.pickerWHM.activities.LoggerActivity;

public class RenbevanToolbar extends Toolbar {

    /**
     * Taps since the last launch, from 0 to 5.
     */
    int mClickCount = 0;

    public RenbevanToolbar(Context context) {
        super(context);
        initListeners();
    }

    public RenbevanToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    public RenbevanToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps one to five raise the count from 0 to 5; the sixth finds 5, resets to 0 and
                // launches, so every sixth tap opens the log screen.
                if (mClickCount < 5) {
                    mClickCount++;
                } else {
                    mClickCount = 0;

                    Intent intent = new Intent(getContext(), LoggerActivity.class);
                    // The launch goes through the application context, which is not an activity,
                    // so FLAG_ACTIVITY_NEW_TASK is needed for startActivity to work.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent);
                }
            }
        });
    }
}
