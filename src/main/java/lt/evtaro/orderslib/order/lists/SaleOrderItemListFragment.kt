/*
 * Configures a plain, ungrouped list screen of ordered sale order items. It supplies the base list
 * fragment with the item use case, row layout, item class and toolbar title, and defines no click
 * behaviour of its own.
 */
package lt.evtaro.orderslib.order.lists

import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemForList
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class SaleOrderItemListFragment : ListFragmentBase<SaleOrderItemForList>() {
    override val useCase = OrdersUseCases.SaleOrderItemUseCase()
    override val listItemResId = R.layout.item_ol_order_item
    override val listItemClass = SaleOrderItemForList::class.java
    override val toolbarTitle = R.string.title_ordered_items
}
