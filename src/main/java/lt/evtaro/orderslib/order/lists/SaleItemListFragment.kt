/*
 * Lists sale items under the ordered-items title by supplying the list base with its use case, row
 * layout, row class and toolbar title string.
 */
package lt.evtaro.orderslib.order.lists

import lt.evtaro.datalib.models.dgs.items.SaleItem
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.presentationlib.fragments.list.ListFragmentBase

class SaleItemListFragment: ListFragmentBase<SaleItem>() {

    override val useCase: OrdersUseCases.SaleItemList = OrdersUseCases.SaleItemList()
    override val listItemResId: Int = R.layout.item_ol_sale_item
    override val listItemClass = SaleItem::class.java
    override val toolbarTitle: Int = R.string.title_ordered_items

}
