/*
 * Hosts the wifi screens in a navigation bar, opening on the info tab. It builds a new fragment
 * for each menu id, returns null for unknown ids, and remembers the most recently built log
 * fragment.
 */
package lt.evtaro.presentationlib.fragments.wifi

import androidx.fragment.app.Fragment

import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.fragments.navbar.NavbarFragmentBase

class WifiNavFragment : NavbarFragmentBase<NavbarFragmentBase.NavFragmentViewModel>() {

    override val viewModelClass = NavFragmentViewModel::class.java

    override val menuLayoutResId = R.menu.menu_wifi_nav
    override val firstFragmentResId = R.id.nav_wifi_info

    var wifiLogFragment: WifiLogFragment? = null

    override fun findFragmentItemId(itemId: Int): Fragment? {
        return when(itemId) {
            R.id.nav_wifi_info -> WifiInfoFragment()
            // Kept so PingFragment can reach this tab's logger.
            R.id.nav_wifi_log -> WifiLogFragment().apply { wifiLogFragment = this }
            else -> null
        }
    }
}
