/*
 * Shows a list of customer classification records. It gives the generic list fragment base its
 * toolbar title, its item layout, the classifications use case and the ClassificationSync item
 * class.
 */
package lt.evtaro.customerlib.forms

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class ClassificationsListFragment : ListFragmentBase<ClassificationSync>() {

    override val toolbarTitle = R.string.title_customer_classifications
    override val listItemResId = R.layout.item_model_base
    override val useCase = CustomerFormUseCases.ClassificationsListUseCase()
    override val listItemClass = ClassificationSync::class.java
}
