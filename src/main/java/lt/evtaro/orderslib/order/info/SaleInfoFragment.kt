/*
 * Plugs sale documents into the generic info screen by supplying the use case that loads one and
 * the layout that shows its fields.
 */
package lt.evtaro.orderslib.order.info

import lt.evtaro.datalib.models.dgs.orders.SaleDocument
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase

class SaleInfoFragment: InfoFragmentBase<SaleDocument>() {

    override val useCase = OrdersUseCases.SaleInfoUseCase() as ItemUseCase<SaleDocument>
    override val infoLayoutResId: Int = R.layout.item_ol_sale_info

}
