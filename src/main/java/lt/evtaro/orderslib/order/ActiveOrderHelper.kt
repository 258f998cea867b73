package lt.evtaro.orderslib.order

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.datalib.models.other.ActiveTaskInfo
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.order.nav.OrderListsNavFragment
import lt.evtaro.orderslib.order.nav.SaleOrderRegistrationNavFragment
import lt.evtaro.presentationlib.activities.ActivityBase

object ActiveOrderHelper {
    val activeTaskInfo: LiveData<ActiveTaskInfo?> = OrdersUseCases.getActiveOrderInfo()

    /**
     * With an active order id, its registration dialog opens for that order; otherwise the order
     * lists open. The active order is read from the database at the time of the call.
     */
    fun showOrderDialog(activity: ActivityBase) = activity.lifecycleScope.launch {
        OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId()?.let { id ->
            activity.showDialogFragment(SaleOrderRegistrationNavFragment().apply {
                this.arguments = bundleOf("args_order_inner_id" to id)
            })
        } ?: activity.showDialogFragment(OrderListsNavFragment())
    }
}
