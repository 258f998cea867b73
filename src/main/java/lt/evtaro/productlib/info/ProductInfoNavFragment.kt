/*
 * Navbar host for the product info tabs. On create it copies the product id from its arguments
 * into its view model. It then builds each tab on demand with that same id. The info list tab also
 * gets the caller's confirmation listener and default price and quantity. These are copied when
 * the tab is built, so callers set them before that.
 */
package lt.evtaro.productlib.info

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase
import lt.evtaro.productlib.R

class ProductInfoNavFragment : NavbarFragmentBase<ProductInfoNavFragment.ProductInfoNavViewModel>() {

    override val menuLayoutResId: Int
        get() = R.menu.menu_product_info_nav
    override val firstFragmentResId: Int
        get() = R.id.nav_info_list
    override val viewModelClass: Class<ProductInfoNavViewModel>
        get() = ProductInfoNavViewModel::class.java

    //region vars from caller
    var confirmationListener: ((price: Double, quantity: Double) -> Unit)? = null


    var defaultPrice: Double? = null
    var defaultQuantity: Double? = null
    //endregion

    class ProductInfoNavViewModel : NavbarFragmentBase.NavFragmentViewModel() {
        var productId: String? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there are no arguments or the key is missing.
        currentViewModel.productId = arguments?.getString("args_product_outer_id")
    }

    override fun findFragmentItemId(itemId: Int): Fragment? {
        // Each tab gets the same argument key that the host read in onCreate.
        val args = bundleOf("args_product_outer_id" to currentViewModel.productId)
        return when (itemId) {
            R.id.nav_info_list -> ProductInfoInfosListFragment().apply {
                arguments = args
                listener = confirmationListener
                defPrice = defaultPrice
                defQty = defaultQuantity
            }
            R.id.nav_image_gal -> ProductInfoImageGalleryFragment().apply {
                arguments = args
            }
            R.id.nav_description -> ProductInfoDescriptionFragment().apply {
                arguments = args
            }
            else -> {
                // A menu id with no matching tab yields no fragment.
                null
            }
        }
    }
}
