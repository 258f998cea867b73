/*
 * Adds one reminder for today and one for tomorrow to the same customer. The default chip filter
 * lists only today's reminder, together with its customer. Updating and then deleting that
 * reminder must show in the list. Each awaitData after a change waits for the list to reflect it
 * instead of reading it once.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.CustomerReminder
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.usecases.base.ChipFilter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerReminderListUseCasesTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun remindersOfTheDayAreListedWithTheirCustomerUpdatedAndDeleted() {
        val customerId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop" }) }
        val today = CustomerReminder().apply { date = DateUtils.getCurrentDateAPIString(); customerInnerId = customerId; note = "Call back" }
        // Tomorrow's reminder must stay out of today's list for single() to pass.
        val tomorrow = CustomerReminder().apply { date = DateUtils.DgsDate.Builder().addDays(1).build(); customerInnerId = customerId }
        io { CustomerReminderListUseCases.addCustomerReminder(today) }
        io { CustomerReminderListUseCases.addCustomerReminder(tomorrow) }

        val useCase = CustomerReminderListUseCases()
        // The default chip filter carries today's date as params, matching the first reminder.
        val todayArgs = (useCase.defaultChipFilter as ChipFilter.ParamFilter).params
        val listed = useCase.awaitData(todayArgs) { it.isNotEmpty() }.single()
        assertEquals("Call back", listed.note)
        assertEquals("Corner shop", listed.customer?.name)

        io { CustomerReminderListUseCases.updateCustomerReminder(listed.apply { completed = true }) }
        // Waits until the one listed reminder reads completed, so the update reaches the listing
        // query.
        useCase.awaitData(todayArgs) { it.singleOrNull()?.completed == true }
        io { CustomerReminderListUseCases.deleteCustomerReminder(listed) }
        // After the delete, today's list must become empty.
        useCase.awaitData(todayArgs) { it.isEmpty() }
    }
}
