/*
 * Hosts the sales libraries behind ActivityMainBase and puts a menu fragment in its container.
 * Most menu items open a library screen as a dialog fragment through the base activity. For the
 * gallery and the map, the item first reads customers from the database on the IO dispatcher and
 * then opens the screen with what it found.
 */
package lt.evtaro.examples

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lt.evtaro.customerlib.calls.CallLogListFragment
import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.customerlib.reminder.CustomerReminderListFragment
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.imagelib.lists.offline.ImageListOfflineFragment
import lt.evtaro.maplib.LocationsMap
import lt.evtaro.orderslib.SaleCollectFormFragment
import lt.evtaro.orderslib.order.ActiveOrderHelper
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.activities.ActivityMainBase
import lt.evtaro.presentationlib.fragments.main.MainFragmentBase
import lt.evtaro.presentationlib.fragments.main.NavItem
import lt.evtaro.presentationlib.fragments.various.SyncFragment
import lt.evtaro.productlib.listapi.ProductListFromApiFragment
import lt.evtaro.productlib.listdb.ProductListFragment

/**
 * Example host of the sales libraries (customers, orders, products, images, map, sync): the main
 * screen of a sales app, behind the licence and login checks of ActivityMainBase.
 */
class SalesExampleActivity : ActivityMainBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; on recreation the fragment manager brings the menu fragment
        // back, and replacing it would build it again.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, SalesExampleMenuFragment()).commit()
        }
    }
}

/** The example's menu: each item opens a library's own entry screen; settings and about come with the base. */
class SalesExampleMenuFragment : MainFragmentBase() {

    override val toolbarTitle: Any = R.string.app_name

    /**
     * Ids run from 1 to 10 in display order; the sale orders item opens the active order dialog
     * instead of a fragment.
     */
    override val navigationItems: List<NavItem> = listOf(
        NavItem(1, R.string.title_customers, R.drawable.ic_phone) { show(CustomerListFragment()) },
        NavItem(2, R.string.title_customer_reminders, R.drawable.ic_note) { show(CustomerReminderListFragment()) },
        NavItem(3, R.string.title_call_log, R.drawable.ic_phone) { show(CallLogListFragment()) },
        NavItem(4, R.string.title_sale_orders, R.drawable.ic_edit) { ActiveOrderHelper.showOrderDialog(getActivityBase()) },
        NavItem(5, R.string.title_tq_collect, R.drawable.ic_note) { show(SaleCollectFormFragment()) },
        NavItem(6, R.string.title_products, R.drawable.ic_search_yellow) { show(ProductListFragment()) },
        NavItem(7, R.string.title_find_product, R.drawable.ic_search_red) { show(ProductListFromApiFragment()) },
        NavItem(8, R.string.title_gallery, R.drawable.ic_camera_capture) { showCustomerImages() },
        NavItem(9, R.string.title_gps, R.drawable.ic_location) { showCustomersOnMap() },
        NavItem(10, R.string.title_sync, R.drawable.ic_done) { show(SyncFragment()) }
    )

    /**
     * Every screen opens as a dialog fragment through the base activity.
     */
    private fun show(fragment: DialogFragment) = getActivityBase().showDialogFragment(fragment)

    /** Offline images are kept under an object: the gallery shows those of the first customer of the database. */
    private fun showCustomerImages() = lifecycleScope.launch {
        // Launched in the fragment's lifecycleScope, so the work is cancelled if the fragment is
        // destroyed before the query ends. The query runs off the main thread; with no customers,
        // firstOrNull gives null and the bundle carries a null inner id.
        val customer = withContext(Dispatchers.IO) { DgsDatabase.database.customerSyncDao.listSelector() }.firstOrNull()
        show(ImageListOfflineFragment().apply { arguments = bundleOf("parent_object_inner_id" to customer?.innerId) })
    }

    /** The map shows the customers of the database that have a location. */
    private fun showCustomersOnMap() = lifecycleScope.launch {
        // Reads every customer on the IO dispatcher; all rows are scanned, but only those with
        // both coordinates reach the map.
        val customers = withContext(Dispatchers.IO) { DgsDatabase.database.customerSyncDao.listSelector() }
        show(LocationsMap().apply {
            locations = LinkedList(customers.mapNotNull { customer ->
                val gps = customer.address?.gps
                // A missing address, gps, lat or lon drops the customer, and a null name becomes
                // an empty string. Example: a customer with a null name, lat 54.7 and lon 25.3
                // gives the pair of an empty string and LatLng(54.7, 25.3).
                if (gps?.lat == null || gps.lon == null) null else Pair(customer.name ?: "", LatLng(gps.lat!!, gps.lon!!))
            })
        })
    }
}
