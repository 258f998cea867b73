/*
 * Builds the fragment for each tab of the order lists navigation bar, with sale orders as the
 * first tab. The grouped sale order list is created with no arguments. The sale list is given a
 * date range that is computed each time its tab fragment is built.
 */
package lt.evtaro.orderslib.order.nav

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.lists.SaleListFragment
import lt.evtaro.orderslib.order.lists.SaleOrderGroupedListFragment
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase

class OrderListsNavFragment : NavbarFragmentBase<NavbarFragmentBase.NavFragmentViewModel>() {
    override val menuLayoutResId: Int = R.menu.menu_order_lists_nav
    override val firstFragmentResId: Int = R.id.nav_sale_order_list
    override val viewModelClass: Class<NavFragmentViewModel> = NavFragmentViewModel::class.java

    /**
     * Any id other than the two menu items gives null, so no fragment is provided for it.
     */
    override fun findFragmentItemId(itemId: Int): Fragment? {
        val isNavSaleOrderList = (itemId == R.id.nav_sale_order_list)
        val isNavSaleList = (itemId == R.id.nav_sale_list)
        return when {
            isNavSaleOrderList -> {
                 SaleOrderGroupedListFragment()
            }
            isNavSaleList -> {
                SaleListFragment().apply {
                    // The range runs from DateUtils.getDateBefore(360) to
                    // DateUtils.getDateCurrentMax(), both evaluated now, so it follows the current
                    // date.
                    arguments = bundleOf(
                        "args_date_from" to DateUtils.getDateBefore(360),
                        "args_date_to" to DateUtils.getDateCurrentMax()
                    )
                }
            }
            else -> null
        }
    }

}
