/*
 * Builds the main screen on top of the base activity. It appends two drawer items, shows the
 * verification menu fragment once, and sends taps on its own items to activities, leaving all
 * other items to the base.
 */
package lt.evtaro.examples;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.activities.RenbevanBaseMainActivity;
import lt.evtaro.legacycorelib.activities.RenbevanLogActivity;
import lt.evtaro.mvslib.RenbevanMVSConstants.RenbevanMVSMenuItems;
import lt.evtaro.mvslib.RenbevanMVSMainMenuFragment;

/**
 * Example host of the legacy screens, as an older app writes its main screen: the medicines
 * verification menu with every item (the order too), and in the drawer, besides the base's About,
 * Settings and Logout, the personal stock and the request log.
 */
public class LegacyExampleActivity extends RenbevanBaseMainActivity {

    /**
     * Menu ids of the two added items; onNavigationItemSelected checks them before calling the
     * base, so they must not match ids that the base uses.
     */
    private static final int ACTION_STOCK = 20;
    private static final int ACTION_LOG = 21;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Menu menu = ((NavigationView) findViewById(R.id.nv_view)).getMenu();
        menu.add(0, ACTION_STOCK, 0, R.string.title_stock);
        menu.add(0, ACTION_LOG, 0, R.string.title_logs);

        // Runs only on first creation; after a recreation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addMainMenuFragment(RenbevanMVSMainMenuFragment.newInstance(new ArrayList<>(Arrays.asList(
                    RenbevanMVSMenuItems.VERIFY, RenbevanMVSMenuItems.ALL_ACTIONS, RenbevanMVSMenuItems.ORDER))));
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case ACTION_STOCK:
                startActivity(new Intent(this, LegacyStockActivity.class));
                return true;
            case ACTION_LOG:
                startActivity(new Intent(this, RenbevanLogActivity.class));
                return true;
        }
        // Every other item, including the base's own entries, goes to the base handler.
        return super.onNavigationItemSelected(menuItem);
    }

    @Override
    public List<String> getPreferenceTypes() {
        // A new mutable list holding the single preference type this screen uses.
        return new ArrayList<>(Arrays.asList("pref_mvs_preferences"));
    }
}
