/*
 * Gives order and sale navigation screens a shared menu and first tab. It copies the fragment's
 * arguments into the view model in onCreate. Subclasses then read them through argumentBundle when
 * building tab fragments.
 */
package lt.evtaro.orderslib.order.nav

import android.os.Bundle
import lt.evtaro.orderslib.R
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase

/**
 * Base class for sale order and sale info navigation.
 */
abstract class OrderInfoNavFragment : NavbarFragmentBase<OrderInfoNavFragment.OrderInfoNavViewModel>() {

    override val menuLayoutResId: Int = R.menu.menu_order_info_nav
    override val firstFragmentResId: Int = R.id.nav_order_info
    override val viewModelClass = OrderInfoNavViewModel::class.java

    class OrderInfoNavViewModel : NavFragmentViewModel() {
        var params: Bundle? = null
    }

    /**
     * This is null before onCreate has stored the arguments, or when the fragment was opened
     * without any.
     */
    protected val argumentBundle: Bundle?
        get() = currentViewModel.params

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each onCreate overwrites params with the current arguments.
        currentViewModel.params = arguments
    }

}
