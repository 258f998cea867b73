/*
 * Builds the main navigation-drawer screen. onCreate applies the locale and checks login status
 * before inflating the drawer layout. It then titles the toolbar with the stored user name and
 * surname, wires the drawer toggle, fills the drawer header, appends About, Settings and Logout
 * items, and requests the listed permissions if any is missing. Subclasses place content in
 * mContainer through addMainMenuFragment. Drawer clicks come back to onNavigationItemSelected,
 * which routes by the ids that addMenuItems assigned. Settings opens the settings screen with the
 * preference types, About shows a dialog, and Logout clears login data and returns to the login
 * screen.
 */
package lt.evtaro.legacycorelib.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanAboutDialog;
import lt.evtaro.legacycorelib.interfaces.IRenbevanPreferenceTypesGetter;
import lt.evtaro.legacycorelib.utils.RenbevanImageUtils;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.webservices.RenbevanWSUtils;

public abstract class RenbevanBaseMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, IRenbevanPreferenceTypesGetter {

    /* Protected UI */
    protected FrameLayout mContainer;

    /**
     * The whole array is passed to one request whenever hasPermissions finds any entry not
     * granted.
     */
    private static String[] PERMISSIONS = {

            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /* Lifecycle */

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Both run before super.onCreate and setContentView, so inflation already uses the chosen
        // locale.
        RenbevanUtils.setLocale(this);
        RenbevanWSUtils.checkLoginStatus(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav_drawer_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setToolbarTitle(toolbar);

        DrawerLayout navDrawer = findViewById(R.id.container);

        // The toggle draws the drawer button on the toolbar; syncState makes that button match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, navDrawer, toolbar, R.string.msg_navigation_drawer_open, R.string.msg_navigation_drawer_close);
        navDrawer.addDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();

        NavigationView navigationView = findViewById(R.id.nv_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Index 0 is the first header view of the NavigationView; true selects the inverted-color
        // style.
        setUserInfoHeaderData(navigationView.getHeaderView(0), true);

        addMenuItems(navigationView.getMenu());

        mContainer = findViewById(R.id.frame_container);

        // A single missing permission is enough to request the full list again.
        if (!hasPermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 69);
        }
    }

    public void addMainMenuFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Uses add rather than replace and no back stack entry, so each call stacks another
        // fragment in the container that Back does not remove.
        fragmentTransaction.add(R.id.frame_container, fragment).commit();
    }

    private void setToolbarTitle(@NonNull Toolbar toolbar) {

        // Joins the two stored preferences with a space, so the title reads "name surname".
        String title = RenbevanUtils.getSecurePrefByKey(this, "pref_user_name")
                + " " +
                RenbevanUtils.getSecurePrefByKey(this, "pref_user_surname");
        toolbar.setTitle(title);

    }

    protected void setUserInfoHeaderData(View headerView, boolean invertColors) {

        headerView.setVisibility(View.VISIBLE);

        TextView txtName = headerView.findViewById(R.id.txt_name);
        TextView txtSurname = headerView.findViewById(R.id.txt_surname);

        Bitmap userAvatar = RenbevanImageUtils.getAvatarBitmap(this);
        ImageView ivUserAvatar = headerView.findViewById(R.id.iv_user_avatar);
        // A stored avatar wins. Otherwise the layout's default drawable stays, recolored white
        // only when inverting.
        if (userAvatar != null) { ivUserAvatar.setImageBitmap(userAvatar); }
        else {

            if (invertColors) {

                Drawable changedDrawable = RenbevanUtils.changeDrawableColor(
                        this,
                        ivUserAvatar.getDrawable(),
                        R.color.color_white
                );
                ivUserAvatar.setImageDrawable(changedDrawable);
            }
        }

        if (invertColors) {

            // Inverted mode puts the theme's primary color behind white name and surname text.
            headerView.setBackgroundColor(RenbevanUtils.getThemeColor(this, R.attr.colorPrimary));
            txtName.setTextColor(ContextCompat.getColor(this, R.color.color_white));
            txtSurname.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        }

        txtName.setText(RenbevanUtils.getSecurePrefByKey(this, "pref_user_name"));
        txtSurname.setText(RenbevanUtils.getSecurePrefByKey(this, "pref_user_surname"));
    }

    /* UI & Controls */

    private void addMenuItems(@NonNull Menu menu) {

        // Ids 19, 17 and 18 are the values switched on in onNavigationItemSelected, so changing
        // one here means changing it there too.
        menu.add(0, 19, 0, R.string.title_about);
        menu.add(0, 17, 0, R.string.title_settings);
        menu.add(0, 18, 0, R.string.title_logout);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {

        // Closed first, so the drawer shuts for any item, including ones this method does not
        // handle.
        DrawerLayout navDrawer = findViewById(R.id.container);
        navDrawer.closeDrawers();

        Intent intent;

        switch (menuItem.getItemId()) {

            // Settings
            case 17:

                intent = new Intent(this, RenbevanSettingsActivity.class);
                intent.putExtra(
                        "preference_type_keys",
                        getPrefTypes()
                );
                startActivity(intent);
                return true;

            // About
            case 19:

                RenbevanAboutDialog aboutDialog = new RenbevanAboutDialog(this);
                aboutDialog.show();
                return true;

            // Logout
            case 18:

                // Login data is cleared, the login screen is started, and this activity is
                // finished so Back does not return to it.
                LoginActivity.removeLoginInfo(this);

                Intent loginActivity = new Intent(this, LoginActivity.class);
                startActivity(loginActivity);
                finish();
                return true;
        }

        // Returning false tells NavigationView the item was not handled, so it is not shown as
        // selected.
        return false;
    }

    @NonNull
    private String[] getPrefTypes() {

        // A null list from the subclass becomes empty. "pref_default_preferences" is then appended
        // and the list reversed, so it comes first: for example [a, b] becomes
        // [pref_default_preferences, b, a].
        List<String> prefTypes = getPreferenceTypes();
        if (prefTypes == null) { prefTypes = new ArrayList<>(); }
        prefTypes.add("pref_default_preferences");
        Collections.reverse(prefTypes);
        return prefTypes.toArray(new String[0]);
    }

    public boolean hasPermissions(String... permissions) {

        for (String permission : permissions) {

            // Stops at the first permission not granted; called with no arguments, the method
            // returns true.
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) { return false; }
        }

        return true;
    }
}
