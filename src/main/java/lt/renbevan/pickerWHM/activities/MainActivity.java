/*
 * Hosts MainMenuFragment in R.id.container under MENU_TAG, and routes scans and data-change
 * notices to it only while it is present. On a fresh start AppStartHelper may redirect to licence
 * or login; otherwise DataWedge is configured and InitialDataHelper loads the start data before
 * the menu is added. A recreated activity finds the menu already restored and skips both steps.
 * The options menu opens the creation dialogs, keeping the task and operation ones in public
 * fields, and opens settings with either the filter keys or the general preference file.
 */
package lt.renbevan.pickerWHM.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;

import lt.renbevan.pickerWHM.R;
import lt.renbevan.pickerWHM.activities.base.BaseActivity;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.AssemblyCollectCreationDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.PurchaseDocumentCreationDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.SalePickCreationDialog;
import lt.renbevan.pickerWHM.dialogs.taskcreationdialogs.TaskCreationDialog;
import lt.renbevan.pickerWHM.fragments.MainMenuFragment;
import lt.renbevan.pickerWHM.interfaces.DataChangedListener;
import lt.renbevan.pickerWHM.utils.DataWedgeConfiguration;
import lt.renbevan.pickerWHM.utils.helpers.InitialDataHelper;
import lt.evtaro.commons.helpers.AppStartHelper;
import lt.evtaro.commons.utils.barcode.Gs1BarcodeInfo;

/**
 * Main screen: the task categories (MainMenuFragment, under the tag "cat_list") and the lists they
 * open in the same container. Gets the user's configuration and filters at start, hands scans to
 * the menu, and opens new operations, settings and the logs.
 */
public class MainActivity extends BaseActivity implements DataChangedListener {

    private static final String MENU_TAG = "cat_list";
    private static final String STATE_PREV_FRAG_TAG = "prev_frag_tag";

    /**
     * The list last opened from the menu; it is opened again when the menu comes back.
     */
    public String mPrevFragTag;
    /**
     * Tag of the fragment in front, set by others through setCurrentFragmentTag; null or MENU_TAG
     * makes back close the activity.
     */
    private String mCurrentFragmentTag;

    public AssemblyCollectCreationDialog mOperationActionDialog;
    public TaskCreationDialog mTaskCreationDialog;

    @Override
    protected void setTitle() {
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(getString(R.string.app_name));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set ahead of super.onCreate, so the flag is already in place while the base creates the
        // screen.
        mAddBarcodeInput = true;
        super.onCreate(savedInstanceState);
        // Restored before the status check, so the tag is kept even if the check redirects.
        if (savedInstanceState != null)
            mPrevFragTag = savedInstanceState.getString(STATE_PREV_FRAG_TAG);

        // Without a licence or a session the licence or login screen is opened instead.
        if (!AppStartHelper.INSTANCE.checkAppStatus(this))
            return;

        // After a recreation the fragment manager restores the menu, so the DataWedge setup and
        // the helper run only when it is absent.
        if (findMainMenuFragment() == null) {
            DataWedgeConfiguration.initDataWedgeConfiguration(this);
            // The menu asks for the tasks with the filters and settings got here.
            new InitialDataHelper(this, this::openMainMenu);
        }
    }

    private void openMainMenu() {
        // The helper's callback can come after the activity is finishing or after a menu already
        // exists; both cases are skipped.
        if (isFinishing() || findMainMenuFragment() != null)
            return;
        // commitAllowingStateLoss is used because the callback may arrive after the state was
        // saved, when a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MainMenuFragment.newInstance(), MENU_TAG)
                .addToBackStack(MENU_TAG)
                .commitAllowingStateLoss();
    }

    private MainMenuFragment findMainMenuFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MENU_TAG);
        // Null when no fragment has the tag, or when the tagged fragment is of another type.
        return fragment instanceof MainMenuFragment ? (MainMenuFragment) fragment : null;
    }

    public void setCurrentFragmentTag(String tag) {
        mCurrentFragmentTag = tag;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_PREV_FRAG_TAG, mPrevFragTag);
    }

    @Override
    public void onBackPressed() {
        // The menu itself sits on the back stack, so popping it would leave the container empty;
        // back finishes the activity instead.
        if (mCurrentFragmentTag == null || MENU_TAG.equals(mCurrentFragmentTag)) {
            finish();
        } else {
            // A list closed by the user is not opened again when the menu comes back.
            mPrevFragTag = null;
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.title_new_task).setOnMenuItemClickListener(item -> {
            // Assigned inside the call so the field always holds the dialog last shown; each tap
            // creates a new one.
            showDialog(mTaskCreationDialog = new TaskCreationDialog(this, null, null, null));
            return true;
        });
        menu.add(R.string.title_new_operation).setOnMenuItemClickListener(item -> {
            // The activity is passed as the DataChangedListener, so changes made in the dialog
            // come back through onDataChanged.
            showDialog(mOperationActionDialog = new AssemblyCollectCreationDialog(this, getString(R.string.title_new_operation), null, this));
            return true;
        });
        menu.add(R.string.title_new_sale_pick_document).setOnMenuItemClickListener(item -> {
            showDialog(new SalePickCreationDialog(this));
            return true;
        });
        menu.add(R.string.title_purchase_document_create).setOnMenuItemClickListener(item -> {
            showDialog(new PurchaseDocumentCreationDialog(this, null));
            return true;
        });
        menu.add(R.string.title_filters).setOnMenuItemClickListener(item -> {
            // The filter keys make SettingsActivity build a DynamicPreferenceFragment for them.
            startActivity(new Intent(this, SettingsActivity.class).setAction("lt.evtaro.settings")
                    .putExtra("settings_type_keys", new String[]{"pref_sale_pick_filter_data", "pref_sale_collect_filter_data"}));
            return true;
        });
        menu.add(R.string.menu_settings).setOnMenuItemClickListener(item -> {
            // Without settings_type_keys, SettingsActivity shows the general preference xml.
            startActivity(new Intent(this, SettingsActivity.class).setAction("lt.evtaro.settings")
                    .putExtra("settings_pref_xml_res_id", R.xml.prefs_general));
            return true;
        });
        menu.add(R.string.title_logs).setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, LoggerActivity.class));
            return true;
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onReceiveBarcode(String barcode, Gs1BarcodeInfo gs1info) {
        // Scans that arrive before the menu exists are dropped.
        MainMenuFragment menu = findMainMenuFragment();
        if (menu != null)
            menu.onReceiveBarcode(barcode, gs1info);
    }

    @Override
    public void onDataChanged() {
        MainMenuFragment menu = findMainMenuFragment();
        // Only a resumed menu reloads; a menu behind another list is not refreshed by this call.
        if (menu != null && menu.isResumed())
            menu.onDataChanged();
    }
}
