package lt.evtaro.orderslib.order

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.other.ActiveTaskInfo
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.order.nav.OrderListsNavFragment
import lt.evtaro.orderslib.order.nav.SaleOrderRegistrationNavFragment
import lt.evtaro.presentationlib.activities.ActivityBase

object ActiveOrderHelper {
    val activeTaskInfo: LiveData<ActiveTaskInfo> = OrdersUseCases.getActiveOrderInfo()

    /**
     * With an active order id, its registration dialog opens for that order; otherwise, including
     * when no task info is loaded yet, the order lists open.
     */
    fun showOrderDialog(activity: ActivityBase) {
        activeTaskInfo.value?.taskInnerId?.let { id ->
            activity.showDialogFragment(SaleOrderRegistrationNavFragment().apply {
                this.arguments = bundleOf("args_order_inner_id" to id)
            })
        } ?: activity.showDialogFragment(OrderListsNavFragment())
    }
}
