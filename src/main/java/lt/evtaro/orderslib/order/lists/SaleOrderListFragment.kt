/*
 * Shows the sale order list and guards opening or creating an order while another order is active.
 * The base list fragment is given the use case, item layout and item class to load and draw rows.
 * A row click and the add button each ask OrdersUseCases.SaleOrderListUseCase for the active order
 * id inside lifecycleScope. If an id comes back, only an alert is shown. Otherwise a dialog opens
 * either the order's navigation screen or a new order form.
 */
package lt.evtaro.orderslib.order.lists

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.forms.SaleOrderFormFragment
import lt.evtaro.orderslib.order.nav.SaleOrderInfoNavFragment
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class SaleOrderListFragment : ListFragmentBase<SaleOrderForList>() {

    /**
     * This use case is the list's data source, and its item type must match listItemClass.
     */
    override val useCase: ListUseCase<SaleOrderForList> = OrdersUseCases.SaleOrderListUseCase()
    override val toolbarTitle: Int? = R.string.title_sale_orders
    override val listItemResId: Int = R.layout.item_ol_sale_order
    override val listItemClass: Class<SaleOrderForList> = SaleOrderForList::class.java

    // While an active order exists only a warning is shown; otherwise the clicked order is opened
    override var clickAction: ((SaleOrderForList) -> Unit)? = {
        lifecycleScope.launch {
            // A null id means no order is active, and only then does either dialog open; the work
            // runs in lifecycleScope, so it stops with the fragment's lifecycle.
            val activeOrderId = OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId()
            if (activeOrderId != null)
                NotificationUtils.showAlertDialog(activityBase, R.string.msg_active_order)
            else {
                activityBase.showDialogFragment(SaleOrderInfoNavFragment().apply {
                    // The tabs of SaleOrderInfoNavFragment read these keys; a row without a
                    // customer puts a null outer id into the bundle.
                    arguments = bundleOf(
                        "args_order_inner_id" to it.innerId,
                        "args_customer_outer_id" to it.customer?.outerId)
                })
            }
        }
    }

    /**
     * The add button uses the same active-order guard as a row click and takes its icon from
     * customerlib's resources.
     */
    override var fabActionInfo: ButtonDataHolder<SaleOrderForList>? = ButtonDataHolder(
        lt.evtaro.customerlib.R.drawable.ic_add,
        clickAction = {
            lifecycleScope.launch {
                val activeOrderId = OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId()
                if (activeOrderId != null)
                    NotificationUtils.showAlertDialog(activityBase, R.string.msg_active_order)
                else {
                    activityBase.showDialogFragment(SaleOrderFormFragment().apply {
                        // NEW marks the form as an empty new order rather than an edit of an
                        // existing one.
                        formType = FormGroupedType.NEW
                    })
                }
            }
        }
     )

}
