package lt.evtaro.legacycorelib.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public class RenbevanToolbar extends Toolbar {
    /**
     * Counts taps toward opening the log screen; never reset except when the screen opens.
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

    /**
     * Expects the layout params to be AppBarLayout.LayoutParams; a toolbar placed under another
     * parent with this constructor fails the cast. The parent sets them only when it adds the
     * toolbar, so the scroll flags are set once it is attached.
     */
    public RenbevanToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackground(new ColorDrawable(RenbevanUtils.getThemeColor(context, R.attr.colorPrimary)));
        post(() -> {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);
            setLayoutParams(params);
        });
        initListeners();
    }

    // Repeated taps on the toolbar open the log screen
    private void initListeners() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the sixth tap: five taps raise the count from 0 to 5, the sixth resets
                // it and starts the activity.
                if (mClickCount < 5) {
                    mClickCount++;
                } else {
                    mClickCount = 0;
                    Intent intent = new Intent(getContext(), RenbevanLogActivity.class);
                    // Started from the application context, which requires the new task flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().getApplicationContext().startActivity(intent);
                }
            }
        });
    }
}
