/*
 * Product list screen backed by the API use case. The base list fragment does the loading and
 * binding, and this class only supplies the title, item type and row layout.
 */
package lt.evtaro.productlib.listapi

import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.usecases.concrete.ProductUseCases
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase
import lt.evtaro.productlib.R

class ProductListFromApiFragment : ListFragmentBase<ModelBase>() {

    /**
     * One use case per fragment instance.
     */
    override val useCase = ProductUseCases.ProductListFromApiUseCase()

    override val toolbarTitle: Int?
        get() = R.string.title_products
    /**
     * Rows are typed as ModelBase, not as a product-specific model.
     */
    override val listItemClass: Class<ModelBase>
        get() = ModelBase::class.java
    override val listItemResId: Int
        get() = R.layout.item_pl_product_for_api_list
}
