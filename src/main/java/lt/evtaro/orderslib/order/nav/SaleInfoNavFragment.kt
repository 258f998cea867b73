/*
 * Maps the three sale navigation tabs to the sale info, sale item and customer debts fragments.
 * Each one receives the arguments this screen was opened with.
 */
package lt.evtaro.orderslib.order.nav

import androidx.fragment.app.Fragment
import lt.evtaro.customerlib.info.CustomerDebtsListFragment
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.info.SaleInfoFragment
import lt.evtaro.orderslib.order.lists.SaleItemListFragment

class SaleInfoNavFragment : OrderInfoNavFragment() {

    override fun findFragmentItemId(itemId: Int): Fragment? {
        val isNavOrderInfo = (itemId == R.id.nav_order_info)
        val isNavOrderItems = (itemId == R.id.nav_order_items)
        val isNavCustomerDebts = (itemId == R.id.nav_customer_debts)

        // The same bundle from the view model goes to whichever tab is built, so all tabs see
        // identical keys.
        val bundle = argumentBundle

        // Any item id other than the three tabs gives null.
        return when {
            isNavOrderInfo -> SaleInfoFragment().apply { arguments = bundle }
            isNavOrderItems -> SaleItemListFragment().apply { arguments = bundle }
            isNavCustomerDebts -> CustomerDebtsListFragment().apply { arguments = bundle }
            else -> null
        }
    }
}
