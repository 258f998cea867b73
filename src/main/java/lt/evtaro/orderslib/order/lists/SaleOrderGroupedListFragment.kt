/*
 * Shows sale orders in a grouped list and enforces a one-active-order rule before any action is
 * taken. A tap first fetches the active order id. It then either opens an action dialog or shows
 * an alert. The dialog offers view, document edit, item edit and delete. The three changing
 * actions run only while the order's outer id is not a valid id. Data lookups run in
 * lifecycleScope coroutines, so a fragment opens only after its suspend call returns.
 */
package lt.evtaro.orderslib.order.lists

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.commons.utils.NotificationUtils
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.customerlib.R as CustomerR
import lt.evtaro.datalib.models.dgs.orders.SaleOrderForList
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.forms.SaleOrderFormFragment
import lt.evtaro.orderslib.order.nav.SaleOrderInfoNavFragment
import lt.evtaro.orderslib.order.nav.SaleOrderRegistrationNavFragment
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import lt.evtaro.presentationlib.fragments.list.GroupedListFragment

class SaleOrderGroupedListFragment : GroupedListFragment<SaleOrderForList>() {
    override val useCase = OrdersUseCases.SaleOrderGroupedUseCase()
    override val listItemClass = SaleOrderForList::class.java
    override val toolbarTitle: Any = R.string.title_sale_orders
    override val listItemResId = R.layout.item_ol_sale_order
    /**
     * The active id is fetched on every tap, not cached, so orders started or closed since the
     * list was drawn are respected. For example, with active id 5, tapping order 5 opens the
     * actions and tapping order 7 shows the alert. With no active order, every order opens the
     * actions.
     */
    override var clickAction: ((SaleOrderForList) -> Unit)? = { order ->
        lifecycleScope.launch {
            val activeOrderInnerId = OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId()

            if (activeOrderInnerId != null) {
                //current active order - show options
                if (order.innerId == activeOrderInnerId) {
                    showActionSelectionDialog(order)
                }
                //not current active order - notify user, that another order is active id
                else {
                    NotificationUtils.showAlertDialog(activityBase, R.string.msg_active_order)
                }
            } else {
                showActionSelectionDialog(order)
            }
        }
    }

    private fun showActionSelectionDialog(order: SaleOrderForList) {
        // The callback receives the resource id of the chosen option. The branches below match
        // against the same ids that are passed as options at the end of this call.
        ActionSelectionDialog(
            activityBase,
            R.string.title_select,
            { selectedActionResId ->
                when (selectedActionResId) {
                    R.string.title_view -> {
                        val newFragment = SaleOrderInfoNavFragment()
                        // The customer may be absent, so the customer outer id key can carry null.
                        newFragment.arguments = bundleOf(
                            "args_order_inner_id" to order.innerId,
                            "args_customer_outer_id" to order.customer?.outerId
                        )
                        activityBase.showDialogFragment(newFragment)
                    }

                    R.string.title_edit_doc -> {
                        // A valid outer id blocks editing; only orders without one reach the form.
                        if (!order.outerId.isValidId()) {
                            lifecycleScope.launch {
                                // The form gets loaded order info under form_grouped_item, not the
                                // list item, so the info must be fetched by inner id first.
                                val orderInfo = OrdersUseCases.getSaleOrderForInfo(order.innerId)

                                val newFragment = SaleOrderFormFragment()
                                newFragment.formType = FormGroupedType.EDIT
                                newFragment.arguments = bundleOf("form_grouped_item" to orderInfo)
                                activityBase.showDialogFragment(newFragment)
                            }
                        } else {
                            showSnackBar(R.string.msg_cannot_edit_synced_data)
                        }
                    }

                    R.string.title_edit_items -> {
                        if (!order.outerId.isValidId()) {
                            val newFragment = SaleOrderRegistrationNavFragment()
                            newFragment.arguments = bundleOf(
                                "args_order_inner_id" to order.innerId
                            )
                            activityBase.showDialogFragment(newFragment)
                        } else {
                            showSnackBar(R.string.msg_cannot_edit_synced_data)
                        }
                    }

                    R.string.title_delete -> {
                        if (!order.outerId.isValidId()) {
                            lifecycleScope.launch {
                                // Deletion runs in its own coroutine, so the dialog callback
                                // returns without waiting for it.
                                OrdersUseCases.deleteSaleOrderAndItems(order as SaleOrderSync)
                            }
                        } else {
                            showSnackBar(R.string.msg_cannot_delete_synced_data)
                        }
                    }
                }
            },
            R.string.title_view, R.string.title_edit_doc, R.string.title_edit_items, R.string.title_delete
        )
    }

    /**
     * The add button applies the same active-order rule as taps, so a new order form cannot be
     * opened here while another order is active.
     */
    override var fabActionInfo: ButtonDataHolder<SaleOrderForList>? = ButtonDataHolder(
        imageResId = CustomerR.drawable.ic_add,
        clickAction = {
            lifecycleScope.launch {
                //new order can be started, if current one is closed
                val activeSaleOrderId = OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId()

                if (activeSaleOrderId != null) {
                    NotificationUtils.showAlertDialog(activityBase, R.string.msg_active_order)
                } else {
                    // A NEW form opens with no arguments, unlike EDIT, which receives loaded order
                    // info.
                    activityBase.showDialogFragment(SaleOrderFormFragment().apply {
                        formType = FormGroupedType.NEW
                    })
                }
            }
        }
    )
}
