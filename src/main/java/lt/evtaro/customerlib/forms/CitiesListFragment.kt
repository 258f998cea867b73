/*
 * Shows a list of city records. It plugs the cities use case, the shared item layout, the toolbar
 * title and the CitySync item class into the generic list fragment base.
 */
package lt.evtaro.customerlib.forms

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CitiesListFragment : ListFragmentBase<CitySync>() {

    override val toolbarTitle = R.string.title_cities
    override val useCase = CustomerFormUseCases.CitiesListUseCase()
    override val listItemResId = R.layout.item_model_base
    override val listItemClass = CitySync::class.java
}
