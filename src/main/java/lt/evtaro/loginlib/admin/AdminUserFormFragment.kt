/*
 * Dialog form that adds an admin user with a name, a password and an optional note to the
 * organization named by the "organization_name" fragment argument. register checks the name
 * against that organization's existing users before adding, and dismisses the dialog only on
 * success.
 */
package lt.evtaro.loginlib.admin

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.datalib.R
import lt.evtaro.datalib.usecases.concrete.AdminUserListUseCase
import lt.evtaro.presentationlib.fragments.form.FormFragment
import lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder

class AdminUserFormFragment : FormFragment() {

    override fun initInputHolders() {
        inputHolders.add(InputTextInputHolder(R.string.title_name).apply {
            required = true
        })
        inputHolders.add(InputTextInputHolder(R.string.title_password).apply {
            required = true
        })
        inputHolders.add(InputTextInputHolder(R.string.title_note))
    }

    override fun register() {
        try {
            // Without the organization_name argument this throws before any input is read, and the
            // catch below shows its message in a snackbar instead of launching the coroutine.
            val organizationName = arguments?.getString("organization_name") ?: throw Exception("Unknown organization... :(")
            val name =
                getInputHolderByHintResId(R.string.title_name).value as String
            val pw =
                getInputHolderByHintResId(R.string.title_password).value as String
            // The note input is not marked required, so its value is cast to a nullable String and
            // passed on as is.
            val note =
                getInputHolderByHintResId(R.string.title_note).value as String?
            lifecycleScope.launch {
                if (AdminUserListUseCase.isExistingAdminUser(organizationName, name)) {
                    showSnackBar("User with this name already exists.")
                } else {
                    AdminUserListUseCase.addAdminUser(
                        organizationName,
                        name,
                        pw,
                        note
                    )
                    dismiss()
                }
            }
        } catch (e: Exception) {
            showSnackBar(e.message)
        }
    }
}
