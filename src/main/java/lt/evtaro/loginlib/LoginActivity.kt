/*
 * Login screen. onCreate builds the data-binding layout and starts observing result. The login
 * button checks both fields, then pushes a username and MD5-hashed password pair into
 * performLoginAction. switchMap turns each pair into a call to LoginLibUseCases.getLoginResult,
 * and the observer reacts to what comes back. On success the activity opens
 * ApplicationBase.mainActivityClass and closes itself; on error it shows an alert. The admin
 * button opens AdminLicenseDialog, whose selection fills the two fields.
 */
package lt.evtaro.loginlib

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.hideKeyboard
import lt.evtaro.commons.utils.isTextEntered
import lt.evtaro.commons.utils.md5
import lt.evtaro.commons.utils.textString
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.LoginLibUseCases
import lt.evtaro.datalib.utils.helpers.LicenseHelper
import lt.evtaro.loginlib.admin.AdminLicenseDialog
import lt.evtaro.loginlib.databinding.ActivityLlLoginBinding
import lt.evtaro.presentationlib.activities.ActivityBase

/**
 * Logs the user in on the licensed server (password sent as MD5) and hands on to the app's main
 * activity; with the multi-WS licence module an admin button picks organisation and user.
 */
class LoginActivity : ActivityBase(), View.OnClickListener {

    private lateinit var etUsername: TextInputEditText
    private lateinit var etPassword: TextInputEditText
    private lateinit var binding: ActivityLlLoginBinding

    /**
     * Each value set here is one login attempt. Repeated clicks set the value again, so
     * getLoginResult is called again.
     */
    private val performLoginAction = MutableLiveData<Pair<String, String>>()
    /**
     * switchMap forwards only the LiveData returned for the latest pair, so a result from an
     * earlier attempt no longer reaches the observer once a new attempt starts.
     */
    private val result: LiveData<DgsResult<Any>> = Transformations.switchMap(performLoginAction) {
        LoginLibUseCases.getLoginResult(it.first, it.second)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLlLoginBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.appVersion = Utils.getAppVersion(this)
        // This falls back to an empty string when no licence name has been stored.
        binding.licenseInfo = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_license_name", "")
        binding.hasMultiWSModule = LicenseHelper.hasMultiWSModule()

        result.observe(this) {
            // Every result is written to the layout before branching. Any result that is neither
            // Success nor Error only updates the layout.
            binding.result = it
            if (it is DgsResult.Success) {
                startActivity(Intent(this, ApplicationBase.mainActivityClass))
                // finish() removes the login screen, so Back from the main activity does not
                // return here.
                finish()
            } else if (it is DgsResult.Error) {
                NotificationUtils.showAlertDialog(this, it.message)
            }
        }
        setContentView(binding.root)

        etUsername = binding.ptiUsername.textInputEditText
        etPassword = binding.ptiPassword.textInputEditText
        binding.btnLogin.setOnClickListener(this)
        binding.btnAdmin.setOnClickListener {
            showDialogFragment(AdminLicenseDialog().apply {
                // Selecting a user only fills the fields. The login still happens on the button
                // click, where the password from the dialog is hashed like a typed one.
                onUserSelected = { username, password ->
                    etUsername.setText(username)
                    etPassword.setText(password)
                }
            })
        }
    }

    override fun onClick(view: View) {
        // The keyboard is hidden even when validation then fails.
        hideKeyboard()
        if (isInputValid()) {
            // Only the password is hashed; the username is sent as typed.
            performLoginAction.value = etUsername.textString() to etPassword.textString().md5()
        }
    }

    private fun isInputValid(): Boolean {
        // Both fields are checked before combining the results, so when both are empty both show
        // the required message at once instead of stopping at the first.
        val isUserNameValid = etUsername.isTextEntered()
        val isPasswordValid = etPassword.isTextEntered()

        if (!isUserNameValid) {
            binding.ptiUsername.textInputLayout.error = getString(R.string.msg_required)
        }
        if (!isPasswordValid) {
            binding.ptiPassword.textInputLayout.error = getString(R.string.msg_required)
        }
        return isUserNameValid && isPasswordValid
    }
}
