/*
 * Builds a full-screen modal dialog around a shared layout that holds a toolbar, a content frame
 * and an error text view. onCreate inflates that layout, titles the toolbar from the subclass's
 * getTitle() result and sends menu clicks back to this dialog. Subclasses then fill the frame
 * through addInfoView and may add a back arrow or show an error. The view fields stay null until
 * onCreate runs, so every helper here must be called from onCreate or later, after super.onCreate.
 */
package lt.evtaro.legacycorelib.dialogs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

/**
 * RenbevanBaseDialog class for any modal dialogs that should cover whole screen
 */
public abstract class RenbevanBaseDialog extends Dialog
        implements Toolbar.OnMenuItemClickListener {
    protected Toolbar mToolbar;
    protected FrameLayout mDialogViewContainer;
    private TextView mTxtErrorMessage;

    public RenbevanBaseDialog(Context context) {
        // The style passed here makes the window cover the whole screen; the constructor does no
        // view work, so the fields stay null until onCreate.
        super(context, R.style.RenbevanFullScreenDialogStyle);
    }

    /**
     * Converted to toolbar text through RenbevanUtils.getStringFromObject and read only once, in
     * onCreate, so a later change does not retitle the toolbar.
     */
    protected abstract Object getTitle();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cl_base);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle(RenbevanUtils.getStringFromObject(getContext(), getTitle()));
        mToolbar.setOnMenuItemClickListener(this);
        mDialogViewContainer = (FrameLayout) findViewById(R.id.fl_container);
        mTxtErrorMessage = (TextView) findViewById(R.id.txt_error_message);
    }

    protected void addInfoView(int viewLayoutResId) {
        // Inflates with the container as parent but attachToRoot false, so the container's layout
        // params apply, then attaches the view explicitly; repeated calls stack several views in
        // the frame.
        mDialogViewContainer.addView(LayoutInflater.from(getContext()).inflate(viewLayoutResId, mDialogViewContainer, false));
    }

    protected void handleErrorMessage(boolean visible, int messageResId) {
        mTxtErrorMessage.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The text is set even when hiding, so messageResId must be a valid string resource in
        // both cases.
        mTxtErrorMessage.setText(messageResId);
    }

    protected void addNavigationButton() {
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the back arrow through onBackPressed, so a subclass override, such as the
                // about dialog's, also runs on toolbar navigation.
                onBackPressed();
            }
        });
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // at this point nothing to do here. Subclasses can override if needed
        return false;
    }
}
