/*
 * Covers the event flow on local data. Event types are listed, and an event is added and made
 * active. It is listed for today with its type and customer, then committed. The commit sets an
 * end date, clears the active info's task id and leaves the event unsynced. The second test checks
 * that the day chip filters list only the events that overlap the chosen day.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.constants.Constants
import lt.evtaro.commons.utils.DateUtils
import lt.evtaro.datalib.await
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.event.Event
import lt.evtaro.datalib.models.dgs.event.EventType
import lt.evtaro.datalib.usecases.base.ChipFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class EventUseCasesTest {
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun eventIsStartedListedWithItsTypeAndCommitted() {
        // insert returns the inner id that the event uses as its type reference.
        val visitId = io { db.eventTypeDao.insert(EventType().apply { outerId = "2"; name = "Visit" }) }
        io { db.eventTypeDao.insert(EventType().apply { outerId = "1"; name = "Call" }) }
        // Call is listed before Visit even though it was inserted second.
        assertEquals(listOf("Call", "Visit"), EventTypeListUseCase().awaitData { it.size == 2 }.map { it.name })

        val customerId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop" }) }
        val event = Event().apply {
            startDate = DateUtils.getCurrentDateAPIString(); customerInnerId = customerId; eventTypeInnerId = visitId
        }
        event.innerId = io { EventListUseCase.addNewEvent(event) }
        // Making the event active is a separate step from adding it. getActiveEventInfo then
        // carries its inner id as taskInnerId.
        io { EventInfoUseCase.addActiveEventInfo(event.innerId) }
        assertEquals(event.innerId, EventInfoUseCase.getActiveEventInfo().await { it != null }!!.taskInnerId)

        val useCase = EventListUseCase()
        val todayArgs = (useCase.defaultChipFilter as ChipFilter.ParamFilter).params
        val listed = useCase.awaitData(todayArgs) { it.isNotEmpty() }.single()
        assertEquals("Visit", listed.eventType?.name)
        assertEquals("Corner shop", listed.name)

        io { EventInfoUseCase.commitEvent(event) }
        assertTrue(io { EventInfoUseCase.getEventInfo(event.innerId) }.endDate != null)
        // After the commit the active info's task id reads null.
        assertEquals(null, EventInfoUseCase.getActiveEventInfo().await { it?.taskInnerId == null }?.taskInnerId)
        // An active task row of type EVENT is still there after the commit.
        assertEquals(Constants.TaskType.EVENT, io { db.activeTaskDao.select(Constants.TaskType.EVENT) }?.type)
        // not yet sent: the event sync worker picks it up
        assertEquals(listOf(event.innerId), io { db.eventDao.getUnsyncedEvents() }.map { it.innerId })
    }

    @Test
    fun onlyEventsOverlappingTheChosenDayAreListed() {
        val typeId = io { db.eventTypeDao.insert(EventType().apply { outerId = "1"; name = "Call" }) }
        val yesterday = Event().apply {
            // endDate equals startDate, so the event covers only yesterday.
            startDate = DateUtils.DgsDate.Builder().removeDays(1).build(); endDate = startDate; eventTypeInnerId = typeId
        }
        yesterday.innerId = io { EventListUseCase.addNewEvent(yesterday) }

        val useCase = EventListUseCase()
        // The first two chips give the params for today and for yesterday, in that order.
        val (today, yesterdays) = useCase.availableChipFilters!!.take(2).map { (it as ChipFilter.ParamFilter).params }
        assertEquals(listOf(yesterday.innerId), useCase.awaitData(yesterdays) { it.isNotEmpty() }.map { it.innerId })
        // Today's list is empty because the only event ended yesterday.
        assertTrue(useCase.awaitData(today).isEmpty())
    }
}
