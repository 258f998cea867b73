/*
 * Provides a DialogFragment whose view is a shared layout with a toolbar title, a content frame, a
 * confirm button and an error text. onCreateView inflates it and keeps the frame, button and error
 * view for subclasses. onCreateDialog strips the platform title, so only the toolbar title shows.
 * The kept fields are assigned only once onCreateView has run.
 */
package lt.evtaro.legacycorelib.dialogs.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.views.RenbevanButton;

/**
 * RenbevanDialogFragmentBase base dialog fragment with a titled toolbar, content container,
 * confirm button and error message
 */
public abstract class RenbevanDialogFragmentBase extends DialogFragment {
    protected FrameLayout mDialogViewContainer;
    protected RenbevanButton mConfirmButton;
    private TextView mTxtError;

    /**
     * Read during onCreateView and passed straight to Toolbar.setTitle, so it must be a string
     * resource.
     */
    protected abstract int getDialogTitleResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View dialogView = inflater.inflate(R.layout.dialog_fragment_base, container, false);
        Toolbar tbTitle = (Toolbar) dialogView.findViewById(R.id.toolbar);
        tbTitle.setTitle(getDialogTitleResId());
        mDialogViewContainer = (FrameLayout) dialogView.findViewById(R.id.fl_container);
        mConfirmButton = (RenbevanButton) dialogView.findViewById(R.id.btn_confirm);
        mTxtError = (TextView) dialogView.findViewById(R.id.txt_error_message);

        return dialogView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Disable Dialog title
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the fragment later sets its view as the dialog's content, which is when
        // window features must be set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Needs onCreateView to have run, since mTxtError is assigned there.
     */
    public void handleErrorMessage(boolean visible, CharSequence message) {
        mTxtError.setVisibility(visible ? View.VISIBLE : View.GONE);
        mTxtError.setText(message);
    }

    /**
     * Null-tolerant helpers for other dialogs a subclass may hold.
     */
    protected void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected boolean isVisibleDialog(Dialog dialog) {
        return (dialog != null && dialog.isShowing());
    }
}
