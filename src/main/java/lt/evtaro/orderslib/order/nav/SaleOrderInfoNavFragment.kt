/*
 * Maps the three sale order navigation tabs to the order info, order items and customer debts
 * fragments. Each is given the arguments the order list put in, namely the order inner id and
 * customer outer id.
 */
package lt.evtaro.orderslib.order.nav

import androidx.fragment.app.Fragment
import lt.evtaro.customerlib.info.CustomerDebtsListFragment
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.info.SaleOrderInfoFragment
import lt.evtaro.orderslib.order.lists.SaleOrderItemListFragment

class SaleOrderInfoNavFragment : OrderInfoNavFragment() {

    override fun findFragmentItemId(itemId: Int): Fragment? {
        val isNavOrderInfo = (itemId == R.id.nav_order_info)
        val isNavOrderItems = (itemId == R.id.nav_order_items)
        val isNavCustomerDebts = (itemId == R.id.nav_customer_debts)

        // The bundle is read from the view model, not from arguments, and the same one goes to
        // every tab.
        val bundle = argumentBundle

        // Ids outside the three tabs give null; the customer debts tab is the same class the sale
        // screen uses.
        return when {
            isNavOrderInfo -> SaleOrderInfoFragment().apply { arguments = bundle }
            isNavOrderItems -> SaleOrderItemListFragment().apply { arguments = bundle }
            isNavCustomerDebts -> CustomerDebtsListFragment().apply { arguments = bundle }
            else -> null
        }
    }
}
