/*
 * Shows the customer list using its own title and item layout, with rows loaded through a
 * CustomerListUseCase. It also offers an add button that opens an empty customer form as a dialog.
 */
package lt.evtaro.customerlib.list

import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.customerlib.R
import lt.evtaro.customerlib.forms.CustomerFormGruopedFragment
import lt.evtaro.datalib.models.dgs.customer.CustomerForList
import lt.evtaro.datalib.usecases.concrete.CustomerListUseCase
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CustomerListFragment : ListFragmentBase<CustomerForList>() {
    override val useCase: CustomerListUseCase = CustomerListUseCase()
    override val toolbarTitle: Int
        get() = R.string.title_customers
    override val listItemResId: Int
        get() = R.layout.item_cl_customer_list
    override val listItemClass: Class<CustomerForList>
        get() = CustomerForList::class.java
    /**
     * Each click builds a new form fragment in NEW mode, so no existing customer is passed to it.
     */
    override var fabActionInfo: ButtonDataHolder<CustomerForList>? =
        ButtonDataHolder(R.drawable.ic_add) {
            activityBase.showDialogFragment(
                CustomerFormGruopedFragment().apply {
                    formType = FormGroupedType.NEW
                }
            )
        }
}
