/*
 * Runs a navbar screen for one customer. onCreate copies the customer's inner and outer ids from
 * the fragment arguments into the shared view model. findFragmentItemId then builds the child
 * fragment for a selected menu item and passes those ids on under the same argument keys. The info
 * page is the first fragment shown.
 */
package lt.evtaro.customerlib.info

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import lt.evtaro.customerlib.R
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase

class CustomerInfoNavFragment : NavbarFragmentBase<CustomerInfoNavFragment.CustomerInfoNavViewModel>() {
    override val menuLayoutResId: Int
        get() = R.menu.menu_customer_info_nav
    override val firstFragmentResId: Int
        get() = R.id.nav_info
    override val viewModelClass: Class<CustomerInfoNavViewModel>
        get() = CustomerInfoNavViewModel::class.java

    class CustomerInfoNavViewModel: NavFragmentViewModel() {
        var customerInnerId: Long? = null
        var customerOuterId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the arguments exist but lack the key, Bundle.getLong gives 0 rather than null.
        // Without any arguments, both ids stay null. findFragmentItemId reads these fields, so
        // they must be set before it runs.
        currentViewModel.customerInnerId = this.arguments?.getLong("args_customer_inner_id")
        currentViewModel.customerOuterId = this.arguments?.getString("args_customer_outer_id")
    }

    override fun findFragmentItemId(itemId: Int): Fragment? {
        // Each call builds a fresh bundle and a new fragment. A null id is still put under its
        // key, so both keys are always present.
        val extras = bundleOf(
            "args_customer_inner_id" to currentViewModel.customerInnerId,
            "args_customer_outer_id" to currentViewModel.customerOuterId
        )

        var frag: Fragment? = null
        // Menu ids other than these three leave frag null, and null is returned.
        when (itemId) {
            R.id.nav_info -> {
                frag = CustomerInfoFragment().apply {
                    arguments = extras
                }
            }
            R.id.nav_contacts -> {
                frag = CustomerContactsListFragment().apply {
                    arguments = extras
                }
            }
            R.id.nav_debts -> {
                frag = CustomerDebtsListFragment().apply {
                    arguments = extras
                }
            }
        }

        return frag
    }
}
