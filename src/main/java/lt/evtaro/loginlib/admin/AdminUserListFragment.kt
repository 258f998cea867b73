/*
 * List screen of admin users, loaded through AdminUserListUseCase and drawn with the
 * item_ll_admin_user layout. Its floating action button opens AdminUserFormFragment as a dialog.
 */
package lt.evtaro.loginlib.admin

import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.datalib.models.other.adminlogin.AdminUser
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.AdminUserListUseCase
import lt.evtaro.loginlib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class AdminUserListFragment : ListFragmentBase<AdminUser>() {

    override val useCase: ListUseCase<AdminUser> = AdminUserListUseCase()

    override val toolbarTitle: String
        get() = "Users"

    override val listItemResId: Int
        get() = R.layout.item_ll_admin_user

    override val listItemClass: Class<AdminUser>
        get() = AdminUser::class.java

    override var fabActionInfo: ButtonDataHolder<AdminUser>? = ButtonDataHolder(
        imageResId = R.drawable.ic_add,
        clickAction = {
            activityBase.showDialogFragment(
                AdminUserFormFragment().apply {
                    // Handing this fragment's own arguments to the form gives it the
                    // organization_name it needs; if they lack that key, the form's register shows
                    // an error instead of adding a user.
                    arguments = this@AdminUserListFragment.arguments
                } )
        }
    )
}
