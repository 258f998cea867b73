/*
 * Plugs sale orders into the generic info screen with a loading use case and layout; the class is
 * open so a registration variant can add footer controls.
 */
package lt.evtaro.orderslib.order.info

import lt.evtaro.datalib.models.dgs.orders.SaleOrderForInfo
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.presentationlib.fragments.info.InfoFragmentBase

open class SaleOrderInfoFragment: InfoFragmentBase<SaleOrderForInfo>() {

    override val useCase = OrdersUseCases.SaleOrderInfoUseCase() as ItemUseCase<SaleOrderForInfo>
    override val infoLayoutResId: Int = R.layout.item_ol_sale_order_info

}
