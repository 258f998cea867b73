/*
 * Shows a customer's debts as a plain list: the shared list base gets the debt use case, toolbar
 * title, row layout and item class from here, and no click or floating button action is set.
 */
package lt.evtaro.customerlib.info

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.Debt
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.CustomerDebtUseCase
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CustomerDebtsListFragment : ListFragmentBase<Debt>() {
    override val useCase: ListUseCase<Debt> = CustomerDebtUseCase()
    override val toolbarTitle = R.string.title_debts
    override val listItemResId: Int = R.layout.item_cl_debt
    override val listItemClass = Debt::class.java
}
