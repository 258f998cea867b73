/*
 * Shows a list of discount agreement catalog records. It plugs the matching use case, the shared
 * item layout, the toolbar title and the DiscountAgreementCatalogSync item class into the generic
 * list fragment base.
 */
package lt.evtaro.customerlib.forms

import lt.evtaro.customerlib.R
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class DiscountAgreementCatalogsListFragment : ListFragmentBase<DiscountAgreementCatalogSync>() {

    override val toolbarTitle = R.string.title_discount_agreement_catalogs
    override val useCase = CustomerFormUseCases.DiscountAgreementCatalogsListUseCase()
    override val listItemResId = R.layout.item_model_base
    override val listItemClass = DiscountAgreementCatalogSync::class.java
}
