/*
 * Shows a list of payment terms records. It supplies the payment terms use case, the shared item
 * layout, the toolbar title and the PaymentTermsSync item class to the generic list fragment base.
 */
package lt.evtaro.customerlib.forms

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class PaymentTermsListFragment : ListFragmentBase<PaymentTermsSync>() {

    override val toolbarTitle = R.string.title_payment_terms
    override val useCase = CustomerFormUseCases.PaymentTermsListUseCase()
    override val listItemResId = R.layout.item_model_base
    override val listItemClass = PaymentTermsSync::class.java
}
