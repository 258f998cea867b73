/*
 * Shows a list of country records. It supplies the countries use case, the shared item layout, the
 * toolbar title and the CountrySync item class to the generic list fragment base.
 */
package lt.evtaro.customerlib.forms

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class CountriesListFragment : ListFragmentBase<CountrySync>() {

    override val toolbarTitle = R.string.title_countries
    override val useCase = CustomerFormUseCases.CountriesListUseCase()
    override val listItemResId = R.layout.item_model_base
    override val listItemClass = CountrySync::class.java
}
