/*
 * Lists sale documents, and when a row is tapped opens a navigation dialog for that sale, passing
 * it the sale's outer id and its customer's outer id.
 */
package lt.evtaro.orderslib.order.lists

import androidx.core.os.bundleOf
import lt.evtaro.datalib.models.dgs.orders.SaleDocument
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.nav.SaleInfoNavFragment
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class SaleListFragment: ListFragmentBase<SaleDocument>() {

    override val useCase: ListUseCase<SaleDocument> = OrdersUseCases.SaleListUseCase()
            as ListUseCase<SaleDocument>
    override val toolbarTitle: Int = R.string.title_sales
    override val listItemResId: Int = R.layout.item_ol_sale
    override val listItemClass = SaleDocument::class.java

    /**
     * The customer may be null, so args_customer_outer_id can be stored as null, while the sale's
     * own outer id is always put in the bundle.
     */
    override var clickAction: ((SaleDocument) -> Unit)? = {
        val infoFragment = SaleInfoNavFragment()
        infoFragment.arguments = bundleOf(
            "args_order_outer_id" to it.outerId,
            "args_customer_outer_id" to it.customer?.outerId
        )
        activityBase.showDialogFragment(infoFragment)
    }

}
