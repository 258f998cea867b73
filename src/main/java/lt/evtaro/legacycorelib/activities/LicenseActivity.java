/*
 * Decides on launch whether a licence is already stored and, if not, lets the user request a full
 * or demo licence with a username and password. When a web service URL is found in secure
 * preferences, the activity goes straight to LoginActivity; otherwise it shows the request form.
 * Button clicks go through onClick, which validates the fields and sends a licence request. A
 * positive status writes the API URLs and licence details to preferences and moves on to login;
 * any other status switches to the check layout. mIsDemoRequest is set by the button before the
 * request is sent and is read again when saving, so both steps must see the same value.
 */
package lt.evtaro.legacycorelib.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import lt.evtaro.legacycorelib.R;
import lt.evtaro.legacycorelib.models.system.License;
import lt.evtaro.legacycorelib.utils.RenbevanUtils;
import lt.evtaro.legacycorelib.views.RenbevanButton;
import lt.evtaro.legacycorelib.webservices.RenbevanWSRequest;
import lt.evtaro.legacycorelib.webservices.requests.RenbevanRequestLicense;
import lt.evtaro.legacycorelib.webservices.responses.RenbevanResponseLicense;

public class LicenseActivity extends AppCompatActivity {

    /**
     * Layouts
     */
    private LinearLayout mRequestLicenseContainer;
    private LinearLayout mCheckLicenseContainer;

    /**
     * Variables
     */
    private EditText mEtUsername;
    private EditText mEtPassword;
    /**
     * Set by the two request buttons before getLicense runs, and read in saveLicenseInfo to pick
     * the API URLs and to store the demo flag. The check button leaves it as the last request set
     * it.
     */
    private boolean mIsDemoRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license);

        //Init layouts
        mRequestLicenseContainer = (LinearLayout) findViewById(R.id.ll_request_license);
        mCheckLicenseContainer = (LinearLayout) findViewById(R.id.ll_check_license);

        //Init edit texts
        mEtUsername = (EditText) findViewById(R.id.et_username);
        mEtPassword = (EditText) findViewById(R.id.et_password);

        //Check status
        checkLicenseStatus();

        //Add on click listeners
        addClickListeners(mRequestLicenseContainer);
        // Both containers get listeners even though only one is visible, so the buttons still work
        // after changeLicenseLayout swaps the two layouts.
        addClickListeners(mCheckLicenseContainer);

        //Remove logo if keyboard is opened
        addKeyboardListener();

    }


    /**
     * A non-empty stored web service URL is taken as a saved licence: login starts and this
     * activity finishes. removeLicenseInfo clears that key, which brings the request form back.
     */
    private void checkLicenseStatus() {
        String wsUrlString = RenbevanUtils.getSecurePrefByKey(this, "pref_ws_url_key");
        if (!wsUrlString.isEmpty()) {
            startLoginActivity();
        } else {
            changeLicenseLayout(false);
        }
    }

    /**
     * Only direct children of root that are RenbevanButton are wired; a button nested deeper
     * inside another layout gets no listener. Each listener passes its own view to onClick, so the
     * view id selects the action.
     */
    private void addClickListeners(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            final View v = root.getChildAt(i);
            if (v instanceof RenbevanButton) {
                ((RenbevanButton) v).setClickListener(new RenbevanButton.IRenbevanClickListener() {
                    @Override
                    public void onClick() {
                        LicenseActivity.this.onClick(v);
                    }
                });
            }
        }
    }

    /**
     * true shows the check layout and hides the request form, and false does the reverse, so
     * exactly one of the two is visible.
     */
    private void changeLicenseLayout(boolean isCheckLicense) {
        mRequestLicenseContainer.setVisibility(isCheckLicense ? View.GONE : View.VISIBLE);
        mCheckLicenseContainer.setVisibility(isCheckLicense ? View.VISIBLE : View.GONE);
    }

    /**
     * The check button sends whatever text is still in the fields, without validating it. The
     * change button clears both fields so the next request starts empty.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.btn_license_request) {
            mIsDemoRequest = false;
            if (validateInputFields()) {
                getLicense();
            }
        } else if (view.getId() == R.id.btn_license_request_demo) {
            mIsDemoRequest = true;
            if (validateInputFields()) {
                getLicense();
            }
        } else if (view.getId() == R.id.btn_license_check) {
            getLicense();
        } else if (view.getId() == R.id.btn_license_change) {
            mEtUsername.getText().clear();
            mEtPassword.getText().clear();
            changeLicenseLayout(false);
        }
    }

    /**
     * Only the first empty field is flagged: an empty username stops the check before the password
     * is examined. The keyboard is hidden only when both fields are filled.
     */
    private boolean validateInputFields() {
        boolean isValid = true;
        //Check for empty fields
        if (mEtUsername.getText().toString().isEmpty()) {
            mEtUsername.setError(getString(R.string.msg_required));
            mEtUsername.requestFocus();
            isValid = false;
        } else if (mEtPassword.getText().toString().isEmpty()) {
            mEtPassword.setError(getString(R.string.msg_required));
            mEtPassword.requestFocus();
            isValid = false;
        }
        //Hide keyboard if input fields are valid
        if (isValid) {
            RenbevanUtils.hideKeyboardFromActivity(this);
        }
        return isValid;
    }

    /**
     * The password is sent as the hash from RenbevanUtils.md5 and never as typed. The listener
     * handles only the parsed response: a positive status saves the licence, and anything else
     * shows the check layout so the user can retry or change credentials.
     */
    private void getLicense() {
        RenbevanWSRequest<RenbevanRequestLicense, RenbevanResponseLicense> request = new RenbevanWSRequest<>(this, RenbevanResponseLicense.class,
                new RenbevanRequestLicense(mEtUsername.getText().toString(), RenbevanUtils.md5(mEtPassword.getText().toString())),
                new RenbevanWSRequest.RenbevanResponseListener<RenbevanResponseLicense>() {
                    @Override
                    public void onResponse(RenbevanResponseLicense response) {
                        if (response.getLicense().isLicenseStatusPositive()) {
                            saveLicenseInfo(response.getLicense());
                        } else {
                            changeLicenseLayout(true);
                        }
                    }
                });
        request.sendWSRequest();
    }

    private void saveLicenseInfo(License license) {
        // mIsDemoRequest is passed in so that a demo licence and a full licence can resolve to
        // different URLs. A null or empty result shows an error and stores nothing.
        String[] renbevanApiUrls = license.getAPIUrl(this, mIsDemoRequest);
        if (renbevanApiUrls == null || renbevanApiUrls.length == 0) {
            RenbevanUtils.showErrorDialog(this, getString(R.string.msg_api_error));
            return;
        }

        /**
         * Save all license info
         */
        RenbevanUtils.setSecurePref(this, "pref_ws_url_key", renbevanApiUrls[0]);
        // A second URL is saved to the default shared preferences only when exactly two are
        // returned; any entries after the second are ignored.
        if (renbevanApiUrls.length == 2) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("key_license_mvs_api_url", renbevanApiUrls[1])
                    .apply();
        }
        RenbevanUtils.setSecurePref(this, "pref_lic_name", license.getLicenseName());
        RenbevanUtils.setSecurePref(this, "pref_lic_issued_to", license.getIssuedTo());
        RenbevanUtils.setSecurePref(this, "pref_lic_is_demo", mIsDemoRequest);
        startLoginActivity();
    }

    public static void removeLicenseInfo(Context context) {
        RenbevanUtils.removeSecurePref(context, "pref_ws_url_key");
        RenbevanUtils.removeSecurePref(context, "pref_lic_name");
        RenbevanUtils.removeSecurePref(context, "pref_lic_issued_to");
        RenbevanUtils.removeSecurePref(context, "pref_lic_is_demo");
    }

    /**
     * finish removes this activity from the back stack, so going back from the login screen does
     * not return here.
     */
    private void startLoginActivity() {
        Intent nextIntent = new Intent(this, LoginActivity.class);
        startActivity(nextIntent);
        finish();
    }

    /**
     * When the window root is taller than the container by more than 200 dp, the keyboard is taken
     * to be open and the logo is hidden. For example, at density 3 the threshold is 600 px, so a
     * root of 1920 px over a container of 1100 px (a difference of 820 px) hides it. This check
     * runs on every layout pass.
     */
    private void addKeyboardListener() {
        final View root = findViewById(R.id.container);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = root.getRootView().getHeight() - root.getHeight();
                if (heightDiff > RenbevanUtils.dpToPx(LicenseActivity.this, 200.0F)) {
                    findViewById(R.id.iv_license_logo).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_license_logo).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * super is not called, so the back key neither finishes nor leaves this screen.
     */
    @Override
    public void onBackPressed() {
        //DO NOTHING
    }
}
