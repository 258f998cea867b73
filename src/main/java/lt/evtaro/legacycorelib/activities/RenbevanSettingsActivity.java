/*
 * Shows RenbevanDynamicPreferenceFragment under a toolbar with a back button, passing it the
 * optional "preference_type_keys" string array from the intent, or null when there are no extras.
 * Locale and theme are set before super.onCreate so they apply to the views created there.
 */
package lt.evtaro.legacycorelib.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.fragments.RenbevanDynamicPreferenceFragment;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;

public class RenbevanSettingsActivity extends AppCompatActivity {

    private Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RenbevanUtils.setLocale(this);
        setTheme(R.style.SettingTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        addNavigationButton();

        String[] prefTypeKeys = null;
        if (getIntent().getExtras() != null) {
            prefTypeKeys = getIntent().getExtras().getStringArray("preference_type_keys");
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_settings_container, RenbevanDynamicPreferenceFragment.newInstance(prefTypeKeys)).commit();
    }

    /**
     * The toolbar's back icon calls onBackPressed, so it behaves the same as the system back key.
     */
    protected void addNavigationButton() {
        mToolbar.setNavigationIcon(R.drawable.ic_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

}
