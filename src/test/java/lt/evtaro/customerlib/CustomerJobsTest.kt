/*
 * UI tests of the customer screens, hosted in TestHostActivity. One creates a customer through its
 * grouped form and finds it in the list. The other adds a reminder by picking a customer, a date,
 * a time and a note, then finds it among today's reminders. Each test starts from emptied
 * databases and runs the main looper while Room works on its own threads.
 */
package lt.evtaro.customerlib

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import android.view.View
import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.customerlib.forms.CustomerFormGruopedFragment
import lt.evtaro.customerlib.list.CustomerListFragment
import lt.evtaro.customerlib.reminder.CustomerReminderFormFragment
import lt.evtaro.customerlib.reminder.CustomerReminderListFragment
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases
import org.junit.Assert.assertNotNull
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.presentationlib.fragments.formgrouped.FormGroupedType
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerJobsTest {
    /**
     * Built lazily on first use. JUnit makes a new test instance per test, so each test gets its
     * own activity.
     */
    private val host by lazy { Robolectric.buildActivity(TestHostActivity::class.java).setup().get() }

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun customerCreatedThroughItsFormIsListed() {
        // Country and GPS come from pickers fed by sync and the map; the new customer carries them.
        val customer = CustomerForInfo().apply {
            country = CountrySync().apply { outerId = "LT"; name = "Lithuania" }
            address?.countryId = "LT"
            address?.gps?.lat = 54.69
            address?.gps?.lon = 25.28
        }
        val form = CustomerFormGruopedFragment().apply {
            formType = FormGroupedType.NEW
            // The form reads the prefilled customer from this argument key.
            arguments = bundleOf("form_grouped_item" to customer)
        }
        host.showDialogFragment(form)
        // The check is always true, so this only runs the main looper once, enough for the dialog
        // fragment to be attached and its view to exist.
        waitUntil { true }
        form.requireView().input("Name").text = "Corner shop"
        form.requireView().findViewById<View>(R.id.btn_confirm).performClick()
        // Saved: the form offers the full info; declining closes it.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The form counts as closed once it is detached from the host.
        waitUntil { !form.isAdded }

        val list = CustomerListFragment()
        host.showDialogFragment(list)
        // A new customer is not among "mine" until sync says so.
        list.requireView().withText("All")!!.performClick()
        // The list loads from Room off the main thread, so the test waits for the row to appear.
        waitUntil { list.requireView().withText("Corner shop") != null }
    }

    @Test
    fun reminderAddedThroughItsFormIsListedForToday() {
        // Inserted directly with mine = 1, so the customer picker shows it without the All switch
        // the first test needs.
        io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop"; mine = 1 }) }
        val list = CustomerReminderListFragment()
        host.showDialogFragment(list)
        list.requireView().findViewById<View>(R.id.fab_action).performClick()
        // The floating button opens the reminder form, which is the last fragment added.
        val form = host.supportFragmentManager.fragments.last() as CustomerReminderFormFragment

        // Tapping the Customer input opens a customer list as a picker; tapping a row there picks
        // that customer.
        form.requireView().input("Customer").performClick()
        val picker = host.supportFragmentManager.fragments.last() as CustomerListFragment
        waitUntil { picker.requireView().withText("Corner shop") != null }
        picker.requireView().row("Corner shop").performClick()
        // The date picker, then the time picker, both left at now.
        form.requireView().input("Date").performClick()
        confirmLatestDialog()
        confirmLatestDialog()
        form.requireView().input("Note").text = "Bring the catalogue"
        form.requireView().findViewById<View>(R.id.btn_confirm).performClick()

        // The reminder list shows the saved note once the form has closed, and the customer's name
        // must appear beside it.
        waitUntil { !form.isAdded && list.requireView().withText("Bring the catalogue") != null }
        assertNotNull(list.requireView().withText("Corner shop"))
    }
}
