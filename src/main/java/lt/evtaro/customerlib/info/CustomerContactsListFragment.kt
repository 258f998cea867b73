/*
 * Lists the contacts of one customer on the shared list base, which loads them through
 * CustomerContactUseCase and binds each to the item_cl_contact row. Tapping a row opens an action
 * dialog whose options depend on which fields that contact has filled in. The floating button
 * opens a new-contact form seeded with the customer ids from this fragment's own arguments. Both
 * the new and the edit form receive their contact under the "form_grouped_item" key and are shown
 * through activityBase.showDialogFragment.
 */
package lt.evtaro.customerlib.info

import androidx.core.os.bundleOf
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.Utils
import lt.evtaro.customerlib.R
import lt.evtaro.customerlib.forms.CustomerContactFormGroupedFragment
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.usecases.concrete.CustomerContactUseCase
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CustomerContactsListFragment : ListFragmentBase<ContactSync>() {
    override val useCase = CustomerContactUseCase()
    override val toolbarTitle = R.string.title_contacts
    override val listItemResId: Int = R.layout.item_cl_contact
    override val listItemClass = ContactSync::class.java
    /**
     * Every row tap goes to the action dialog with the tapped contact.
     */
    override var clickAction: ((item: ContactSync) -> Unit)? = {
        showActionSelectionDialog(it)
    }
    override var fabActionInfo: ButtonDataHolder<ContactSync>? =
            ButtonDataHolder(R.drawable.ic_add) {
                // The form is created fresh on each button press, so each press starts a separate
                // new contact.
                CustomerContactFormGroupedFragment().apply {
                    formType = FormGroupedType.NEW
                    // the new contact belongs to the customer passed to this list
                    val item = ContactSync().apply {
                        // Both ids stay null when this fragment has no arguments, leaving the new
                        // contact tied to no customer.
                        customerInnerId = this@CustomerContactsListFragment.arguments?.getLong("args_customer_inner_id")
                        customerOuterId = this@CustomerContactsListFragment.arguments?.getString("args_customer_outer_id")
                    }
                    arguments = bundleOf("form_grouped_item" to item)
                }.also { activityBase.showDialogFragment(it) }
            }

    private fun showActionSelectionDialog(contactSync: ContactSync) {
        // Edit is always offered, while call and email are added only for non-empty fields, so the
        // !! in those branches cannot meet null. For example, a contact with a mobile number but
        // no email gets the options edit and call.
        val items = mutableListOf(R.string.title_edit)
        if (!contactSync.telMob.isNullOrEmpty()) items.add(R.string.title_call)
        if (!contactSync.email.isNullOrEmpty()) items.add(R.string.title_send_email)
        // The dialog hands back the string resource id of the chosen option, which is why the when
        // matches on those same ids.
        ActionSelectionDialog(activityBase, R.string.title_select_action, { which ->
            when (which) {
                R.string.title_edit -> {
                    CustomerContactFormGroupedFragment().apply {
                        formType = FormGroupedType.EDIT
                        arguments = bundleOf("form_grouped_item" to contactSync)
                    }.also { activityBase.showDialogFragment(it) }
                }
                R.string.title_call -> {
                    activityBase.startIntentChooser(Utils.getCallIntentChooser(contactSync.telMob!!))
                }
                R.string.title_send_email -> {
                    Utils.getEmailIntentChooser(contactSync.email!!)
                            .also { activityBase.startIntentChooser(it) }
                }
            }
        }, *items.toIntArray())
    }

}
