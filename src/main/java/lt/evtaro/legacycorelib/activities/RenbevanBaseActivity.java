/*
 * Gives activities a shared screen frame. onCreate applies the locale, inflates a base layout with
 * a toolbar, a content container and an error text, then sets the toolbar title and icon from the
 * two abstract getters that subclasses answer. Subclasses add their own views to
 * mActivityViewContainer after super.onCreate returns. Dialogs shown through showDialog are
 * recorded in a list so dismissAllDialogs can close them together. Dialog fragments are added
 * under a tag that dismissDialogFragment later searches for. handleError switches the screen
 * between its normal content and an error message.
 */
package lt.evtaro.legacycorelib.activities;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public abstract class RenbevanBaseActivity extends AppCompatActivity {

    /* Protected UI */
    protected Toolbar mToolbar;
    /**
     * Set in onCreate and null until then, so subclasses can add views to it only after
     * super.onCreate.
     */
    protected FrameLayout mActivityViewContainer;

    /* Private UI */
    private TextView mTxtErrorMessage;

    /* Private fields */
    private List<Dialog> mDialogs = new ArrayList<>();

    /* Lifecycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate and setContentView, so the layout is inflated with the chosen
        // locale's resources.
        RenbevanUtils.setLocale(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cl_base);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // These run after setSupportActionBar; before it, getSupportActionBar would return null
        // and both setters would return early.
        setToolbarTitle();
        setToolbarIcon();
        setTransitionOptions(mToolbar);

        mActivityViewContainer = findViewById(R.id.frame_container);
        mTxtErrorMessage = findViewById(R.id.txt_error_message);
    }

    /* UI & Controls */

    /**
     * Returns the toolbar title set when the Activity is loaded
     * @return Object - Can be Integer (resource id) or String
     */
    protected abstract Object getToolbarName();
    /**
     * Like getToolbarName, but answers with an Integer resource id or a Drawable; null or any
     * other type leaves the icon unchanged.
     */
    protected abstract Object getToolbarIcon();

    private void setToolbarTitle() {

        Object title = getToolbarName();
        ActionBar toolbar = getSupportActionBar();
        if (title == null || toolbar == null) { return; }

        // An Integer is taken as a string resource id, so returning R.string.x shows that string;
        // any type other than Integer or String is ignored.
        if (title instanceof Integer) { toolbar.setTitle((int) title); }
        else if (title instanceof String) { toolbar.setTitle((String) title); }
    }

    private void setToolbarIcon() {

        Object icon = getToolbarIcon();
        ActionBar toolbar = getSupportActionBar();
        if (icon == null || toolbar == null) { return; }

        if (icon instanceof Integer) { toolbar.setIcon((int) icon); }
        if (icon instanceof Drawable) { toolbar.setIcon((Drawable) icon); }
    }

    private void setTransitionOptions(@NonNull Toolbar toolbar) { RenbevanUtils.setToolbarTransitionOptions(toolbar); }

    protected void showDialogFragment(DialogFragment dialogFragment, String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        // Added under the tag, so dismissDialogFragment finds it, and to the back stack, so Back
        // removes it.
        fragmentTransaction.add(android.R.id.content, dialogFragment, tag).addToBackStack(tag).commit();
    }

    protected void showDialog(Dialog dialog) {

        // Recorded before it is shown, so dismissAllDialogs reaches it; dismissDialog takes it out
        // of the list again.
        mDialogs.add(dialog);
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    @SuppressWarnings("unused")
    protected boolean isVisibleDialog(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    protected void dismissDialog(Dialog dialog) {

        if (dialog != null) {

            mDialogs.remove(dialog);
            dialog.dismiss();
        }
    }

    protected void dismissAllDialogs() {

        // Calls dismiss on each recorded dialog, including ones that were already closed some
        // other way.
        for (Dialog dialog : mDialogs) {
            if (dialog != null) { dialog.dismiss(); }
        }
    }

    protected void dismissDialogFragment(String tag) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment f : fragments) {

            // Matches the tag given to showDialogFragment, and every DialogFragment with that tag
            // is dismissed. dismissAllowingStateLoss lets this run even after the activity's state
            // has been saved.
            if(f instanceof DialogFragment && f.getTag() != null && f.getTag().equals(tag)) {
                ((DialogFragment) f).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * When errorInUI is true, the text is shown and the toolbar menu is cleared so its actions
     * disappear. When it is false, the text is hidden but is still set from obj.
     */
    public void handleError(boolean errorInUI, Object obj) {

        mTxtErrorMessage.setVisibility(errorInUI ? View.VISIBLE : View.GONE);
        mTxtErrorMessage.setText(RenbevanUtils.getStringFromObject(this, obj));
        if (errorInUI) { mToolbar.getMenu().clear(); }
    }

    @SuppressWarnings("unused")
    protected void addFloatingActionButton(FloatingActionButton fab) {

        // Goes into the base layout's base_container view rather than into mActivityViewContainer.
        ViewGroup parent = findViewById(R.id.base_container);
        parent.addView(fab);
    }

    @SuppressWarnings("unused")
    protected void removeFloatingActionButton(FloatingActionButton fab) {

        ViewGroup parent = findViewById(R.id.base_container);
        parent.removeView(fab);
    }
}
