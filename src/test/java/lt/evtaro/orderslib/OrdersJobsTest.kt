/*
 * Runs the sale order screens in a TestHostActivity against a database that setUp clears and fills
 * with one customer. The tests open dialog fragments on the host, click through forms and lists
 * with the customer library's view helpers, and poll with waitUntil because loading is
 * asynchronous. Results are then read back through OrdersUseCases to confirm what the screens
 * stored. waitFor takes the newest fragment of the host's fragment manager, so each step expects
 * the screen it waits for to be the last one added.
 */
package lt.evtaro.orderslib

import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.bottomnavigation.BottomNavigationView
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.Utils
import lt.evtaro.customerlib.TestHostActivity
import lt.evtaro.customerlib.all
import lt.evtaro.customerlib.confirmLatestDialog
import lt.evtaro.customerlib.input
import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.customerlib.row
import lt.evtaro.customerlib.waitUntil
import lt.evtaro.customerlib.withText
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.orders.SaleOrderSync
import lt.evtaro.datalib.models.dgs.products.sync.ProductSync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import lt.evtaro.datalib.usecases.concrete.OrdersUseCases
import lt.evtaro.orderslib.order.ActiveOrderHelper
import lt.evtaro.orderslib.order.forms.SaleOrderFormFragment
import lt.evtaro.orderslib.order.lists.SaleOrderItemListFragment
import lt.evtaro.orderslib.order.nav.OrderListsNavFragment
import lt.evtaro.orderslib.order.nav.SaleOrderRegistrationNavFragment
import lt.evtaro.presentationlib.views.PickerTextInput
import lt.evtaro.productlib.listdb.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class OrdersJobsTest {
    /**
     * Lazy, so the activity is built on first use, after setUp has cleared and filled the
     * database.
     */
    private val host by lazy { Robolectric.buildActivity(TestHostActivity::class.java).setup().get() }
    private var customerId = 0L

    @Before
    fun setUp() {
        clearDatabases()
        // The generated inner id is kept for the tests that build orders directly.
        customerId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop"; mine = 1 }) }
    }

    @Test
    fun saleOrderCreatedThroughItsFormOpensItsRegistration() {
        val lists = OrderListsNavFragment()
        host.showDialogFragment(lists)
        waitUntil { lists.childFragmentManager.fragments.isNotEmpty() }
        // The lists fragment holds a single child, whose action button opens a new sale order
        // form.
        lists.childFragmentManager.fragments.single().requireView().findViewById<View>(R.id.fab_action).performClick()
        val form = waitFor<SaleOrderFormFragment>()

        // Clicking the Customer input opens the customer list, and choosing a row returns to the
        // form with that customer set.
        form.requireView().input("Customer").performClick()
        waitFor<CustomerListFragment>().requireView().row("Corner shop").performClick()
        form.requireView().input("Note").text = "Before noon"
        form.requireView().findViewById<View>(R.id.btn_confirm).performClick()

        // The new order becomes the active one and opens for registration.
        val registration = waitFor<SaleOrderRegistrationNavFragment>()
        waitUntil { registration.view?.withText("Corner shop") != null }
        // Read only after the registration has shown the customer, so the form's save has finished
        // by then.
        val orderId = io { OrdersUseCases.SaleOrderListUseCase.getActiveSaleOrderId() }
        assertEquals("Before noon", io { OrdersUseCases.getSaleOrderForInfo(orderId!!) }?.note)
        // a variable id from BR gives its own name in this library's binding mapper and in the customer library's
        assertEquals("item", DataBinderMapperImpl().convertBrIdToString(BR.item))
        assertEquals("viewModel", lt.evtaro.customerlib.DataBinderMapperImpl().convertBrIdToString(lt.evtaro.customerlib.BR.viewModel))
    }

    @Test
    fun itemAddedWithItsQuantityIsListedWithItsTotal() {
        // Qualified with this@OrdersJobsTest because inside apply the bare name would refer to the
        // order's own customerId.
        val orderId = io { OrdersUseCases.addSaleOrder(SaleOrderSync().apply { customerId = this@OrdersJobsTest.customerId }) }
        io {
            DgsDatabase.database.productSyncDao.insert(ProductSync().apply {
                code = "P-1"; name = "Apple juice"; barcode = "4770001234567"; finalPrice = 2.5; uom = "pcs"
            })
        }
        val registration = SaleOrderRegistrationNavFragment().apply { arguments = bundleOf("args_order_inner_id" to orderId) }
        host.showDialogFragment(registration)
        waitUntil { registration.view != null }
        // Switching the bottom navigation to the items tab creates the item list as a visible
        // child fragment.
        registration.requireView().all().filterIsInstance<BottomNavigationView>().single().selectedItemId = R.id.nav_sale_order_items
        waitUntil { registration.childFragmentManager.fragments.any { it is SaleOrderItemListFragment && it.isVisible } }
        val items = registration.childFragmentManager.fragments.single { it is SaleOrderItemListFragment }
        items.requireView().findViewById<View>(R.id.fab_action).performClick()
        waitFor<ProductListFragment>().requireView().row("Apple juice").performClick()

        // The quantity dialog starts at 0 with the product's price.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        val quantity = dialog.findViewById<PickerTextInput>(R.id.et_quantity).textInputEditText
        // Waits for the dialog to fill in its default before typing, so the 3 is not overwritten.
        waitUntil { quantity.text.toString() == "0" }
        assertEquals("2.5", dialog.findViewById<PickerTextInput>(R.id.et_price).textInputEditText.text.toString())
        quantity.setText("3")
        confirmLatestDialog()

        // 3 at a price of 2.5 gives 7.5, written the way Utils formats the total in the list.
        waitUntil { items.requireView().withText(Utils.roundDownToDisplayString(7.5, 2)) != null }
        assertNotNull(items.requireView().withText("3"))
    }

    @Test
    fun activeOrderReopensItsRegistration() {
        val orderId = io { OrdersUseCases.addSaleOrder(SaleOrderSync().apply { customerId = this@OrdersJobsTest.customerId }) }
        // Marking the order active is what lets showOrderDialog open it without an id being
        // passed.
        io { OrdersUseCases.addActiveOrderInfo(orderId) }
        ActiveOrderHelper.showOrderDialog(host)
        assertEquals(orderId, waitFor<SaleOrderRegistrationNavFragment>().requireArguments().getLong("args_order_inner_id"))
    }

    /**
     * Reified so the is-check works on the type argument; the cast on the next line holds as long
     * as no other fragment is added after the wait ends.
     */
    private inline fun <reified F> waitFor(): F {
        waitUntil { host.supportFragmentManager.fragments.lastOrNull() is F }
        return host.supportFragmentManager.fragments.last() as F
    }
}
