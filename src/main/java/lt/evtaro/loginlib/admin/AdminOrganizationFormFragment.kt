/*
 * Dialog form that collects a name, URL and demo flag and adds an admin organization through
 * AdminOrganizationListUseCase unless one with that name already exists. initInputHolders
 * registers the inputs and register reads them back by the same hint string resources, so the
 * resource ids used in both methods must match.
 */
package lt.evtaro.loginlib.admin

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.utils.toInt
import lt.evtaro.datalib.R
import lt.evtaro.datalib.usecases.concrete.AdminOrganizationListUseCase
import lt.evtaro.presentationlib.fragments.form.FormFragment
import lt.evtaro.presentationlib.fragments.form.inputs.CheckBoxInputHolder
import lt.evtaro.presentationlib.fragments.form.inputs.InputTextInputHolder

class AdminOrganizationFormFragment : FormFragment() {

    override fun initInputHolders() {
        inputHolders.add(InputTextInputHolder(R.string.title_name).apply {
            required = true
        })
        inputHolders.add(InputTextInputHolder(R.string.title_url).apply {
            required = true
        })
        inputHolders.add(CheckBoxInputHolder(R.string.title_demo))
    }

    override fun register() {
        val name =
            getInputHolderByHintResId(R.string.title_name).value as String
        val url =
            getInputHolderByHintResId(R.string.title_url).value as String
        // The checkbox value is read as a Boolean and converted with toInt before it is passed to
        // addAdminOrganization.
        val demo =
            (getInputHolderByHintResId(R.string.title_demo).value as Boolean).toInt()
        lifecycleScope.launch {
            // The duplicate check and the insert run in a coroutine tied to the fragment's
            // lifecycle; dismiss is reached only after a successful add, so on a name clash the
            // dialog stays open with its input.
            if (AdminOrganizationListUseCase.isExistingOrganization(name)) {
                showSnackBar("Organization with this name already exists.")
            } else {
                AdminOrganizationListUseCase.addAdminOrganization(name, url, demo)
                dismiss()
            }
        }
    }
}
