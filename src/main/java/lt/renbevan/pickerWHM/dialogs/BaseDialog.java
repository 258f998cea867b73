/*
 * Abstract full-screen dialog that gives subclasses a toolbar, hint, info and actions containers,
 * and a confirm button, all from one layout. Subclasses must call super.onCreate before touching
 * these protected views, since they stay null until then. It also offers a toolbar barcode-input
 * menu, custom menu items, and a lazily created string-keyed tag map. handleError switches the
 * dialog to an error-only view.
 */
package lt.renbevan.pickerWHM.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.types.ViewDataType;
import lt.renbevan.pickerWHM.utils.viewholders.BasicViewHolder;
import lt.evtaro.legacycorelib.dialogs.RenbevanBarcodeInputDraggableDialog;

public abstract class BaseDialog extends Dialog implements Toolbar.OnMenuItemClickListener {

    protected Toolbar mToolbar;
    protected FrameLayout mHintContainer;
    protected LinearLayout mInfoContainer;
    protected LinearLayout mActionsContainer;
    protected Button mBtnConfirm;

    /**
     * Created on the first addTag. Until then getTag returns null for every key.
     */
    private HashMap<String, Object> mTags;

    public BaseDialog(Context context) {
        super(context, R.style.full_screen_dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window sizing and requestWindowFeature come before setContentView, since a window
        // feature must be requested before content is added.
        getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_base);

        mToolbar = findViewById(R.id.toolbar);

        mHintContainer = findViewById(R.id.ll_hint_container);
        mInfoContainer = findViewById(R.id.ll_info_container);
        mActionsContainer = findViewById(R.id.ll_actions_container);
        mBtnConfirm = findViewById(R.id.btn_confirm);
    }

    protected void setTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    protected void setHint(int hintResId) {
        BasicViewHolder.addHintItem(mHintContainer, getContext(), getContext().getString(hintResId));
    }

    protected void addInfoView(Object data, ViewDataType viewDataType) {
        BasicViewHolder.getBasicListItemViewHolder(getContext(), mInfoContainer, data, viewDataType);
    }

    /**
     * Both 0 and Integer.MIN_VALUE are treated as no color and leave the toolbar unchanged.
     */
    protected void setToolbarColor(int colorResId) {
        if (mToolbar != null) {
            if (colorResId != Integer.MIN_VALUE && colorResId != 0) {
                mToolbar.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
            }
        }
    }

    /**
     * Unlike setTitle, this has no null check, so it must only be called after onCreate has set
     * mToolbar.
     */
    protected void addBarcodeInputMenu() {
        mToolbar.inflateMenu(R.menu.barcode_input_menu);
        mToolbar.setOnMenuItemClickListener(this);
    }

    /**
     * The id is used to find the just-added item and attach its own click listener. Such a
     * listener takes the click, so onMenuItemClick does not receive it when it returns true.
     */
    protected void addMenuItem(int id, int itemNameResId, MenuItem.OnMenuItemClickListener onMenuItemClickListener) {
        mToolbar.getMenu().add(Menu.NONE, id, Menu.NONE, itemNameResId);
        mToolbar.getMenu().findItem(id).setOnMenuItemClickListener(onMenuItemClickListener);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_show_barcode_input:
                new RenbevanBarcodeInputDraggableDialog(this.getContext()).show();
                return true;
            default:
                return false;
        }
    }

    public void addTag(String key, Object tag) {
        if (mTags == null) {
            mTags = new HashMap<>();
        }

        mTags.put(key, tag);
    }

    public Object getTag(String key) {
        if (mTags != null) {
            return mTags.get(key);
        } else {
            return null;
        }
    }

    /**
     * Error mode: clears the toolbar menu, hides every section and the confirm button, and shows
     * the layout's notification text with the message. Nothing here restores the hidden views.
     */
    protected void handleError(String message) {
        mToolbar.getMenu().clear();
        mHintContainer.setVisibility(View.GONE);
        mInfoContainer.setVisibility(View.GONE);
        mActionsContainer.setVisibility(View.GONE);
        mBtnConfirm.setVisibility(View.GONE);

        TextView txtNotification = findViewById(R.id.txt_notification);
        txtNotification.setVisibility(TextView.VISIBLE);
        txtNotification.setText(message);
    }
}
