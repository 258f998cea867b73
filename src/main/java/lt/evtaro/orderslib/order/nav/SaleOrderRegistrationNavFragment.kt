/*
 * Hosts the navigation for registering one sale order, with one tab for the order's details and
 * one for its items. onCreate reads the order's inner id from the arguments into the view model
 * and then launches OrdersUseCases.addActiveOrderInfo with it. findFragmentItemId builds each
 * tab's fragment from that id. On the items tab, tapping a row offers edit or delete, and the add
 * button opens a product picker. Editing an item and picking a product both lead to
 * showSaleOrderQuantityDialog, which needs the order id to be set.
 */
package lt.evtaro.orderslib.order.nav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lt.evtaro.commons.holders.ButtonDataHolder
import lt.evtaro.datalib.models.dgs.orders.SaleOrderItemSync
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.R
import lt.evtaro.orderslib.order.dialogs.SaleOrderQuantityDialog
import lt.evtaro.orderslib.order.info.SaleOrderInfoRegistrationFragment
import lt.evtaro.orderslib.order.lists.SaleOrderItemListFragment
import lt.evtaro.presentationlib.dialogs.ActionSelectionDialog
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase
import lt.evtaro.productlib.listdb.ProductListFragment

class SaleOrderRegistrationNavFragment : NavbarFragmentBase<SaleOrderRegistrationNavFragment.SaleOrderRegistrationNavViewModel>() {
    override val menuLayoutResId: Int = R.menu.menu_sale_order_registration_nav

    /**
     * The order info tab is the first one shown.
     */
    override var firstFragmentResId: Int =
        R.id.nav_sale_order_info

    override val viewModelClass: Class<SaleOrderRegistrationNavViewModel> =
        SaleOrderRegistrationNavViewModel::class.java

    /**
     * Keeps the order id in the view model so every tab fragment built later reads the same value.
     */
    class SaleOrderRegistrationNavViewModel : NavFragmentViewModel() {
        var orderInnerId: Long? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getLong returns 0 when the key is missing, so the id is null only when no arguments
        // bundle was passed.
        currentViewModel.orderInnerId = arguments?.getLong("args_order_inner_id")
        popOtherFragments(this)

        // Launched in lifecycleScope, so the call is cancelled if this fragment is destroyed
        // first.
        lifecycleScope.launch {
            OrdersUseCases.addActiveOrderInfo(currentViewModel.orderInnerId)
        }
    }

    override fun findFragmentItemId(itemId: Int): Fragment? {
        // Both tab fragments receive this same bundle with the order id.
        val args: Bundle = bundleOf("args_order_inner_id" to currentViewModel.orderInnerId)

        return when (itemId) {
            R.id.nav_sale_order_info -> {
                SaleOrderInfoRegistrationFragment().apply {
                    arguments = args
                }
            }
            R.id.nav_sale_order_items -> {
                SaleOrderItemListFragment().apply {
                    arguments = args

                    // Tapping an item opens an edit or delete choice; delete casts the item to
                    // SaleOrderItemSync, so any other item type throws.
                    this.clickAction = { item ->
                        ActionSelectionDialog(activityBase, lt.evtaro.presentationlib.R.string.title_select_action,
                            { actionResId ->
                                if (actionResId == R.string.title_edit) {
                                    // Throws if the item has no product inner id.
                                    showSaleOrderQuantityDialog(viewLifecycleOwner, item.productInnerId!!)
                                } else if (actionResId == R.string.title_delete) {
                                    lifecycleScope.launch {
                                        OrdersUseCases.removeOrderedItem(item as SaleOrderItemSync)
                                    }
                                }
                            }, R.string.title_edit, R.string.title_delete
                        )
                    }

                    // The add button shows the product list as a dialog, and picking a product
                    // opens the quantity dialog tied to that list's view lifecycle.
                    this.fabActionInfo = ButtonDataHolder(R.drawable.ic_add, clickAction = {
                        val listActivity = activityBase
                        ProductListFragment().also { dialog ->
                            dialog.clickAction = { product ->
                                showSaleOrderQuantityDialog(dialog.viewLifecycleOwner, product.innerId)
                            }

                            listActivity.showDialogFragment(dialog)
                        }
                    })
                }
            }
            else -> { null }
        }
    }

    /**
     * Throws if the order id is null, which happens when no arguments bundle was passed.
     */
    fun showSaleOrderQuantityDialog(lifecycleOwner: LifecycleOwner, productInnerId: Long) {
        SaleOrderQuantityDialog(activityBase,
            lifecycleOwner, currentViewModel.orderInnerId!!, productInnerId
        )
    }
}
