package lt.evtaro.customerlib.calls

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.call.CallContactForLog
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

/**
 * Contacts whose phone number matches the "phone_no" argument; the caller sets clickAction.
 */
class ContactSelectionListFragment : ListFragmentBase<CallContactForLog>() {
    override val useCase = CustomerCallUseCases.ContactSelectionListUseCase()
    override val toolbarTitle = R.string.title_contacts
    override val listItemResId = R.layout.item_cl_call_contact
    override val listItemClass = CallContactForLog::class.java
}
