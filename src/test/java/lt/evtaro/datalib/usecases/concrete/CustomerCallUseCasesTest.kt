/*
 * Logs a call to a phone number against the contact holding that number and lists it with that
 * contact and its customer. It then checks that the log stays unsynced until updateCallLog marks
 * it synced. setUp wipes the databases and writes the licence API URL with commit(), which stores
 * it at once, before the test body runs.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.preference.PreferenceManager
import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerCallUseCasesTest {
    /**
     * A getter, so DgsDatabase.database is read on every use instead of being captured once.
     */
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() {
        clearDatabases()
        // no server: the call is only logged locally
        PreferenceManager.getDefaultSharedPreferences(ApplicationBase.appContext).edit()
            .putString("key_license_api_url", "http://127.0.0.1:1").commit()
    }

    @Test
    fun callIsLoggedForTheContactOfTheNumberThenSynced() {
        val customerId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop" }) }
        io { CustomerContactFormUseCases.addContactToDb(ContactSync().apply { name = "Ann"; telMob = "+37060000001"; customerInnerId = customerId }) }

        // initCall matches the number to the contact's mobile number. The listed call log then
        // reaches the contact and, through it, the customer.
        val call = io { CustomerCallUseCases.initCall("+37060000001", 1) }
        io { CustomerCallUseCases.endCall(call) }
        val listed = CustomerCallUseCases.CallLogListUseCase().awaitData { it.isNotEmpty() }.single()
        assertEquals("Ann", listed.contact?.name)
        assertEquals("Corner shop", listed.contact?.customer?.name)
        // Before the synced update this call is the only unsynced log.
        assertEquals(listOf(call.innerId), io { db.callLogDao.selectUnsyncedCallLogs() }.map { it.innerId })

        // what the call log sync does once the server took the call
        io { CustomerCallUseCases.updateCallLog(call.apply { synced = true }) }
        assertTrue(io { db.callLogDao.selectUnsyncedCallLogs() }.isEmpty())
        // The end date written by endCall is still there after the synced update.
        assertTrue(io { CustomerCallUseCases.getCallLogByInnerId(call.innerId) }.endDate != null)
    }
}
