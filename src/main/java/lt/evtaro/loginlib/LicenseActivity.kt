/*
 * Collects a username and password, requests a device license through LoginLibUseCases, and moves
 * on to LoginActivity once the license is stored. Each button click records whether the demo path
 * was chosen and validates both fields. It then copies the username and pushes true into
 * performLicenseAction, which makes switchMap start a fresh getLicenseResult request. The observer
 * set up in onCreate routes the outcome: Stored opens login, Pending shows a dialog whose Check
 * button repeats the request, and Error shows an alert. initApiParams runs before setImages, which
 * reads the same language key that step fills when it is empty.
 */
package lt.evtaro.loginlib

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.helpers.LocaleHelper
import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.hideKeyboard
import lt.evtaro.commons.utils.isTextEntered
import lt.evtaro.commons.utils.md5
import lt.evtaro.commons.utils.textString
import lt.evtaro.commons.utils.other.KeyboardVisibilityListener
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.models.results.LicenseResult
import lt.evtaro.datalib.usecases.concrete.LoginLibUseCases
import lt.evtaro.loginlib.databinding.ActivityLlLicenseBinding
import lt.evtaro.presentationlib.activities.ActivityBase

class LicenseActivity : ActivityBase(), View.OnClickListener {

    private lateinit var etUsername: TextInputEditText
    private lateinit var etPassword: TextInputEditText
    private lateinit var binding: ActivityLlLicenseBinding

    /**
     * Null until the first Pending result; kept so a later Stored result can dismiss the dialog
     * that led to it.
     */
    private var licensePendingDialog: Dialog? = null
    /**
     * Set only in validateData, just before performLicenseAction gets a value, so the switchMap
     * lambda never reads it uninitialised.
     */
    private lateinit var username: String
    private var isDemo: Boolean = false

    private val performLicenseAction = MutableLiveData<Boolean>()
    /**
     * The emitted value is ignored: every assignment, even a repeated true, calls getLicenseResult
     * again and replaces the previous source. The password is read and hashed at that moment, not
     * when it was validated.
     */
    private val result: LiveData<DgsResult<LicenseResult>> = Transformations.switchMap(
        performLicenseAction
    ) {
        LoginLibUseCases.getLicenseResult(username, etPassword.textString().md5(), isDemo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        LocaleHelper.setLocale(this)
        initApiParams()

        binding = ActivityLlLicenseBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        setImages(binding.ivLicenseLogo)

        result.observe(this) {
            // Every state is handed to the layout binding, not only the final ones.
            binding.result = it as DgsResult<Nothing>?

            if (it is DgsResult.Success) {
                // Stored dismisses any open pending dialog first, then replaces this screen with
                // login so it is not left on the back stack.
                if (it.data == LicenseResult.Stored) {
                    licensePendingDialog?.dismiss()

                    val intent = Intent(this, LoginActivity::class.java)
                    startActivity(intent)
                    finish()
                } else if (it.data is LicenseResult.Pending) {
                    showLicensePendingDialog((it.data as LicenseResult.Pending).message)
                }
            } else if (it is DgsResult.Error) {
                NotificationUtils.showAlertDialog(this, it.message)
            }
        }

        val root: View = binding.root
        // The logo is hidden while the keyboard is shown to leave room for the fields, and
        // restored when it closes.
        KeyboardVisibilityListener(root).isKeyboardVisible().observe(this) {
            if (it) {
                binding.ivLicenseLogo.visibility = View.GONE
            } else {
                binding.ivLicenseLogo.visibility = View.VISIBLE
            }
        }
        setContentView(binding.root)

        // Bound after setContentView; onClick, isInputValid and the dialog buttons all depend on
        // these fields.
        etUsername = binding.ptiUsername.textInputEditText
        etPassword = binding.ptiPassword.textInputEditText
        binding.btnLicense.setOnClickListener(this)
        binding.btnLicenseDemo.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        hideKeyboard()
        // Only the demo button sets isDemo; any other clicked view sends a normal request.
        isDemo = view.id == R.id.btn_license_demo
        validateData()
    }

    private fun validateData() {
        if (isInputValid()) {
            username = etUsername.textString()
            performLicenseAction.value = true
        }
    }

    /**
     * Both checks run before returning, so both empty fields get their error at once. Errors set
     * here are not cleared by a later valid entry.
     */
    private fun isInputValid(): Boolean {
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

    private fun initApiParams() {
        // The license value is the key and version joined as strings, with no separator.
        Utils.setSharedPref("key_dev_id_key", Utils.getDeviceId())
        Utils.setSharedPref(
            "key_dev_license_key",
            ApplicationBase.licenseKey + ApplicationBase.licenseVersion
        )

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
        val languageCode = sharedPreferences.getString("key_dev_language_code_key", "")
            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

        // The code is written only when missing, so a language already stored is kept.
        if (languageCode.isEmpty()) {
            val lc = LocaleHelper.getLanguageCode(this)
            Utils.setSharedPref("key_dev_language_code_key", lc)
        }
    }

    private fun setImages(imageView: AppCompatImageView) {
        // The "PickerSim" product always gets its own logo. Otherwise "lt" and "ru" pick their
        // logos, and any other code, including an empty one, gets the English image.
        if (ApplicationBase.productKey == "PickerSim") {
            imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.img_picker_sim_icon_and_text
                )
            )
        } else {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext)
            val languageCode = sharedPreferences.getString("key_dev_language_code_key", "")
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")

            when (languageCode) {
                "lt" -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.renbevan_lt
                        )
                    )
                }
                "ru" -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.renbevan_ru
                        )
                    )
                }
                else -> {
                    imageView.setImageDrawable(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.renbevan_en
                        )
                    )
                }
            }
        }
    }

    private fun showLicensePendingDialog(message: String?) {
        val builder = AlertDialog.Builder(this)
        // Not cancelable, so the user must choose Check or Change to close it.
        builder.setCancelable(false)
        builder.setTitle(R.string.title_license_pending)
        val msg = message ?: getString(R.string.msg_license_is_requested)
        builder.setMessage(msg)
        // Check re-validates the current fields and fires a new request. Each further Pending
        // result shows another dialog and overwrites licensePendingDialog.
        builder.setNeutralButton(
            R.string.btn_check
        ) { _: DialogInterface, _: Int ->
            validateData()
        }

        // Change empties both fields and closes the dialog so different credentials can be
        // entered.
        builder.setNegativeButton(
            R.string.btn_change
        ) { dialog: DialogInterface, _: Int ->
            etUsername.text?.clear()
            etPassword.text?.clear()
            dialog.cancel()
        }

        licensePendingDialog = builder.show()
    }

    /**
     * Back is ignored, so this screen can only be left by reaching a stored license.
     */
    override fun onBackPressed() {
        // DO NOT call the super.
    }
}
