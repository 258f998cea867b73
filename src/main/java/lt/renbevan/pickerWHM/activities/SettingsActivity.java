/*
 * Places one settings fragment under FRAGMENT_TAG. It is a DynamicPreferenceFragment when the
 * intent has settings_type_keys; otherwise it is a SettingsNewFragment given the preference xml
 * id. On back, a DynamicPreferenceFragment takes the press to save its filters instead of the
 * activity closing at once.
 */
package lt.renbevan.pickerWHM.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import lt.renbevan.pickerWHM.fragments.DynamicPreferenceFragment;
import lt.renbevan.pickerWHM.fragments.SettingsNewFragment;

/**
 * Settings: either the preference screen given as "settings_pref_xml_res_id", or the preferences
 * built for the "settings_type_keys" (task filters, sale collect settings), which are sent to the
 * server when the screen is left.
 */
public class SettingsActivity extends AppCompatActivity {

    private static final String FRAGMENT_TAG = "settings";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment, so adding another one
        // would duplicate it.
        if (savedInstanceState != null)
            return;

        Fragment fragment;
        String[] settingsTypeKeys = getIntent().getStringArrayExtra("settings_type_keys");
        if (settingsTypeKeys != null) {
            fragment = DynamicPreferenceFragment.newInstance(settingsTypeKeys);
        } else {
            fragment = new SettingsNewFragment();
            Bundle args = new Bundle();
            // A missing extra is passed on as 0.
            args.putInt("settings_pref_xml_res_id", getIntent().getIntExtra("settings_pref_xml_res_id", 0));
            fragment.setArguments(args);
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, FRAGMENT_TAG).commit();
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        // The filters are saved on the server first; the fragment closes the screen when done.
        if (fragment instanceof DynamicPreferenceFragment)
            ((DynamicPreferenceFragment) fragment).saveFilters();
        else
            super.onBackPressed();
    }
}
