/*
 * Lets an admin pick a license organization and then a user from it, binding both to the layout
 * through the organization and user live data. Choosing an organization saves it to shared
 * preferences, resets the user to the placeholder and reloads the organization from those
 * preferences. Choosing a user reports its name and pw through onUserSelected and closes both the
 * list and this dialog. The toolbar menu imports organization infos from a chosen text file or
 * exports them to a shared file. On dismiss, the chosen organization and user are handed to
 * AdminUseCases.
 */
package lt.evtaro.loginlib.admin

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.launch
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.R
import lt.evtaro.commons.utils.FileUtils
import lt.evtaro.commons.utils.Utils
import lt.evtaro.commons.utils.toInt
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.models.other.adminlogin.AdminUser
import lt.evtaro.datalib.usecases.concrete.AdminOrganizationListUseCase
import lt.evtaro.datalib.usecases.concrete.AdminUseCases
import lt.evtaro.loginlib.databinding.DialogAdminLicenseBinding
import lt.evtaro.presentationlib.activities.FullScreenDialogFragmentBase
import lt.evtaro.presentationlib.utils.NotificationsHelper

class AdminLicenseDialog: FullScreenDialogFragmentBase() {

    /**
     * Each entry maps a string resource to its menu title and action; import skips adding when the
     * file text comes back null, and export shares whatever file writeTextFile returns.
     */
    override var menuItems: HashMap<Int, Pair<Int, () -> Unit>>? = hashMapOf(
        R.string.title_import to Pair(R.string.title_import) { lifecycleScope.launch {
            activityBase.browseFile { uri ->
                lifecycleScope.launch {
                    FileUtils.readTextFile(uri)
                        ?.apply { AdminOrganizationListUseCase.addAminOrganizationInfosFromFile(this) }
                }
            }
        } },
        R.string.title_export to Pair(R.string.title_export) { lifecycleScope.launch {
            AdminOrganizationListUseCase.getAdminOrganizationInfos().apply {
                FileUtils.writeTextFile(this)
                    .apply { activityBase.shareFile(this) }
            }
        } }
    )

    var onUserSelected: ((username: String, password: String) -> Unit)? = null

    // Placeholder user shown until a real one is picked
    internal val selectUser = AdminUser("", "Select", "", "")
    private val organization = MutableLiveData<AdminOrganization>()
    /**
     * Starts as the placeholder; onDismiss compares it against selectUser to tell whether a real
     * user was picked.
     */
    internal val user = MutableLiveData(selectUser)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogAdminLicenseBinding.inflate(inflater)

        organization.observe(viewLifecycleOwner) { binding.setOrganization(it) }
        user.observe(viewLifecycleOwner) { binding.setUser(it) }

        binding.viewOrganization.root.setOnClickListener {
            // The user is reset before the new organization is stored, since a user picked earlier
            // belongs to the old organization; the organization is then re-read so the bound view
            // shows what was saved.
            activityBase.showDialogFragment(AdminOrganizationListFragment().also { fragment ->
                fragment.clickAction = {
                    user.value = selectUser
                    setCurrentOrganization(it)
                    getCurrentOrganization()
                    fragment.dismiss()
                }
            })
        }

        binding.viewUser.root.setOnClickListener {
            activityBase.showDialogFragment(AdminUserListFragment().also { fragment ->
                fragment.arguments = bundleOf("organization_name" to organization.value?.name)
                fragment.clickAction = {
                    user.value = it
                    onUserSelected?.invoke(it.name, it.pw)
                    fragment.dismiss()
                    this@AdminLicenseDialog.dismiss()
                }
            })
        }

        getCurrentOrganization()
        setUpMenuItems(binding.appbar.toolbar?.menu)

        return binding.root
    }

    /**
     * Missing preferences give an empty name and url and a false demo flag.
     */
    internal fun getCurrentOrganization() {
        organization.value = AdminOrganization(
            PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getString("key_license_name", "")!!,
            PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getString("key_license_api_url", "")!!,
            PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).getBoolean("key_license_is_demo", false).toInt()
        )
    }

    internal fun setCurrentOrganization(adminOrganization: AdminOrganization) {
        Utils.setSharedPref("key_license_name", adminOrganization.name)
        // Only a demo value of 1 is stored as true; any other value becomes false.
        Utils.setSharedPref("key_license_is_demo", adminOrganization.demo == 1)
        Utils.setSharedPref("key_license_api_url", adminOrganization.url)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Passes a null user while the placeholder is still selected.
        AdminUseCases.setAdminInfo(organization.value, if (user.value != selectUser) user.value else null)
        NotificationsHelper.sendLicenseNotification(activityBase as Activity)
        super.onDismiss(dialog)
    }
}
