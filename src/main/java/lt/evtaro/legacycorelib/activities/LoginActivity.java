/*
 * Drives the sign-in screen: the login button or Enter on the password field validates both
 * inputs, then sends a chain of web service requests. The auth response supplies a session token.
 * Only when the token is present does the code store it and the remember-login flag, then request
 * the user profile. The profile response stores the name, surname and avatar, then replaces this
 * screen with the main activity. removeLoginInfo clears the same stored keys. A toolbar menu item
 * opens the about dialog.
 */
package lt.evtaro.legacycorelib.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.dialogs.system.RenbevanAboutDialog;
import lt.evtaro.legacycorelib.models.system.UserProfile;
import lt.evtaro.legacycorelib.utils.RenbevanImageUtils;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.views.RenbevanButton;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestAuth;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestUserProfile;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseAuth;

/**
 * User login activity.
 * Must contain EditView: username, EditText: password, CheckBox: cb_remember_login.
 */
public class LoginActivity extends AppCompatActivity implements Toolbar.OnMenuItemClickListener {

    /**
     * Read on every login attempt; the username is sent as typed, the password only as its md5
     * hash.
     */
    private EditText mEtUsername;
    private EditText mEtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The toolbar is both the support action bar and routes its item clicks to
        // onMenuItemClick, so the item added in onCreateOptionsMenu arrives there.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOnMenuItemClickListener(this);

        mEtUsername = findViewById(R.id.et_username);
        mEtPassword = findViewById(R.id.et_password);

        // Must run after mEtPassword is assigned, because the Enter key listener is attached to
        // it.
        addListeners();
    }

    /**
     * Adds login button and midify EditText (password) listener
     */
    private void addListeners() {
        final RenbevanButton btnLoginRequest = findViewById(R.id.btn_login_request);
        btnLoginRequest.setClickListener(new RenbevanButton.IRenbevanClickListener() {
            @Override
            public void onClick() {
                performLogin();
            }
        });

        // Only the Enter key-down is handed to the login button through performClick, so the
        // matching key-up does not trigger a second attempt; false is returned either way, so the
        // EditText still receives the key.
        mEtPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((keyCode == KeyEvent.KEYCODE_ENTER) &&
                        (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    btnLoginRequest.performClick();
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Validates username and password fields and sends the auth request
     */
    private void performLogin() {
        if (validateInputFields()) {
            // Validation runs first; the password is hashed before leaving this method, so the
            // plain text never reaches auth().
            auth(mEtUsername.getText().toString(), RenbevanUtils.md5(mEtPassword.getText().toString()));
        }
    }

    /**
     * Login screen disabled back button.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Validates user input fields. Validation is successful only if user completed username and password fields
     *
     * @return true if field validation was successful, false otherwise
     */
    private boolean validateInputFields() {
        // Only the first empty field is flagged: with both empty, the username gets the error and
        // focus and the password is not checked until the username is filled.
        boolean continueRegistration = true;

        if (mEtUsername.getText().toString().isEmpty()) {
            mEtUsername.setError(getString(R.string.msg_required));
            mEtUsername.requestFocus();
            continueRegistration = false;
        } else if (mEtPassword.getText().toString().isEmpty()) {
            mEtPassword.setError(getString(R.string.msg_required));
            mEtPassword.requestFocus();
            continueRegistration = false;
        }

        if (continueRegistration) {
            // The keyboard is hidden only when a request is about to be sent; on failed validation
            // it stays up for the focused field.
            RenbevanUtils.hideKeyboardFromActivity(this);
        }

        return continueRegistration;
    }

    /**
     * Called when user attempts to log in app. Webservice request is sent to server with entered username
     * and password. If it is correct (session token is retrieved) all required info is saved and
     * this login activity is finished. If session token is null, error dialog is shown.
     *
     * @param username - username string
     * @param password - hashed password string
     */
    private void auth(String username, String password) {
        // First link of the chain auth, then saveAuthInfo, getUserCredentials,
        // saveUserProfileInfo, startMainActivity; each step starts only from the previous response
        // listener.
        RenbevanWSRequest<RenbevanRequestAuth, RenbevanResponseAuth> request = new RenbevanWSRequest<>(this,
                RenbevanResponseAuth.class, new RenbevanRequestAuth(username, password),
                new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseAuth>() {
                    @Override
                    public void onResponse(RenbevanResponseAuth resp) {
                        saveAuthInfo(resp);
                    }
                });
        request.sendWSRequest();
    }

    /**
     * Called when auth response is received. Session token is stored in secure preferences and
     * used for all further API requests.
     *
     * @param auth - RenbevanResponseAuth object
     */
    private void saveAuthInfo(RenbevanResponseAuth auth) {
        String sessionToken = auth.getSessionToken();
        // A response without a token ends the chain here with an error dialog; nothing is stored
        // and the screen stays open for another try.
        if (sessionToken == null) {
            RenbevanUtils.showErrorDialog(this, getString(R.string.msg_api_error));
        } else {
            // The checkbox is read when the response arrives, not when the button was pressed.
            RenbevanUtils.setSecurePref(this, "pref_remember_login", ((CheckBox) findViewById(R.id.cb_remember_login)).isChecked());
            RenbevanUtils.setSecurePref(this, "pref_session_token_key", sessionToken);
            // Both prefs are written before the profile request is sent.
            getUserCredentials();
        }
    }

    /**
     * Called when session token is retrieved and stored to secured shared preferences.
     * Next step is to get user credentials.
     */
    private void getUserCredentials() {
        RenbevanWSRequest<RenbevanRequestUserProfile, UserProfile> request = new RenbevanWSRequest<>(this, UserProfile.class,
                new RenbevanRequestUserProfile(), new RenbevanWSRequest.RenbevanResponseListener<UserProfile>() {
            @Override
            public void onResponse(UserProfile resp) {
                saveUserProfileInfo(resp);
            }
        });
        request.sendWSRequest();
    }

    /**
     * Called when getUserCredentials() was successful. Next step is to handle avatar bitmap
     * loading and start app main menu.
     *
     * @param userProfile - UserProfile object
     */
    private void saveUserProfileInfo(UserProfile userProfile) {
        RenbevanUtils.setSecurePref(this, "pref_user_name", userProfile.getName());
        RenbevanUtils.setSecurePref(this, "pref_user_surname", userProfile.getSurname());

        // The avatar is saved before the main activity starts.
        RenbevanImageUtils.saveAvatarBitmap(this, userProfile.getAvatarBase64());
        startMainActivity();
    }

    /**
     * Removes all user log in related information (credentials, session token)
     *
     * @param context - required context
     */
    public static void removeLoginInfo(Context context) {
        // These keys must match the ones written in saveAuthInfo and saveUserProfileInfo; a new
        // stored login value needs adding here to be cleared.
        final String[] infoKeys = {"pref_remember_login", "pref_session_token_key", "pref_user_name", "pref_user_surname"};
        for (String key : infoKeys) {
            RenbevanUtils.removeSecurePref(context, key);
        }
        RenbevanImageUtils.deleteAvatarBitmap(context);
    }

    /**
     * Finished this login activity and starts main menu activity
     */
    private void startMainActivity() {
        // finish() only schedules closing, so this is still usable as the context for starting the
        // main activity.
        finish();
        RenbevanUtils.startMainActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 19 must match the case in onMenuItemClick.
        menu.add(Menu.NONE, 19, Menu.NONE, R.string.title_about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 19:
                RenbevanAboutDialog aboutDialog = new RenbevanAboutDialog(this);
                // Binds the dialog to this activity as its owner before showing it.
                aboutDialog.setOwnerActivity(this);
                aboutDialog.show();
                break;
            default:
                // Ids other than 19 go to the default option handling; after the about dialog,
                // false is returned.
                return super.onOptionsItemSelected(item);

        }
        return false;
    }
}
