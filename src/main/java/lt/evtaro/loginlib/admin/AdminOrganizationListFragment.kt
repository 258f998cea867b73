/*
 * List screen of admin organizations, loaded through an AdminOrganizationListUseCase instance and
 * drawn with the item_ll_admin_organization layout. Its floating action button opens
 * AdminOrganizationFormFragment as a dialog to add a new organization.
 */
package lt.evtaro.loginlib.admin

import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.AdminOrganizationListUseCase
import lt.evtaro.loginlib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class AdminOrganizationListFragment : ListFragmentBase<AdminOrganization>() {

    override val useCase: ListUseCase<AdminOrganization> = AdminOrganizationListUseCase()

    override val toolbarTitle: String
        get() = "Organizations"

    override val listItemResId: Int
        get() = R.layout.item_ll_admin_organization

    override val listItemClass: Class<AdminOrganization>
        get() = AdminOrganization::class.java

    /**
     * The click lambda reads activityBase only when the button is tapped, not when this field is
     * initialised.
     */
    override var fabActionInfo: ButtonDataHolder<AdminOrganization>? = ButtonDataHolder(
        imageResId = R.drawable.ic_add,
        clickAction = { activityBase.showDialogFragment(AdminOrganizationFormFragment()) }
    )
}
