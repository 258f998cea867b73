/*
 * Saves a customer and a contact, then lists them with the address, payment terms and contacts
 * joined. It also checks the conflict snapshot. The country, city and payment terms rows are
 * inserted first so the customer's ids resolve to names. Two edits of a row that has an outer id
 * leave one snapshot, holding the state before the first edit. CustomerConflictSolver, built from
 * those snapshots, takes the server's differing version and drops the snapshot. The second test
 * shows that a new main contact takes the main flag from the earlier one.
 */
package lt.evtaro.datalib.usecases.concrete

import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.awaitData
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.sync.AddressSync
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync
import lt.evtaro.datalib.sync.conflicts.CustomerConflictSolver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CustomerUseCasesTest {
    private val db get() = DgsDatabase.database

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun customerAndContactAreSavedListedAndSnapshottedForConflicts() {
        // The customer refers to these rows by their outer ids LT, VNO and PT30.
        io {
            db.countrySyncDao.insert(CountrySync().apply { outerId = "LT"; name = "Lithuania" })
            db.citySyncDao.insert(CitySync().apply { outerId = "VNO"; name = "Vilnius"; countryId = "LT" })
            db.paymentTermsSyncDao.insert(PaymentTermsSync().apply { outerId = "PT30"; name = "30 days" })
        }
        val customer = CustomerSync().apply {
            name = "Corner shop"; outerId = "C-1"; paymentTermId = "PT30"
            address = AddressSync().apply { address = "Main st. 1"; countryId = "LT"; cityId = "VNO" }
        }
        customer.innerId = io { CustomerFormUseCases.addCustomerToDb(customer) }
        val contact = ContactSync().apply { name = "Ann"; outerId = "K-1"; main = 1; customerInnerId = customer.innerId }
        contact.innerId = io { CustomerContactFormUseCases.addContactToDb(contact) }

        val listed = CustomerListUseCase().awaitData { it.isNotEmpty() }.single()
        // The full address joins the street, city name and country name, separated by commas.
        assertEquals("Main st. 1, Vilnius, Lithuania", listed.fullAddress.toString())
        val args = bundleOf("args_customer_inner_id" to customer.innerId)
        assertEquals("30 days", CustomerInfoUseCase().awaitData(args).paymentTerms?.name)
        assertEquals(listOf("Ann"), CustomerContactUseCase().awaitData(args) { it.isNotEmpty() }.map { it.name })

        // two local edits of server-known rows: the snapshot keeps the state before the first one
        io { CustomerFormUseCases.modifyCustomerInDb(customer.apply { name = "Corner shop 2" }) }
        // The second edit does not replace the snapshot, so the saved name stays the one before
        // the first edit.
        io { CustomerFormUseCases.modifyCustomerInDb(customer.apply { name = "Corner shop 3" }) }
        io { CustomerContactFormUseCases.modifyContactInDb(contact.apply { surname = "Lee" }) }
        io { CustomerContactFormUseCases.modifyContactInDb(contact.apply { surname = "Ray" }) }
        val originals = io { db.customerSyncOriginalDao.getList() }
        assertEquals(listOf("Corner shop"), originals.map { it.name })
        // The contact snapshot holds a null surname, its value before the first edit.
        assertEquals(listOf<String?>(null), io { db.contactSyncOriginalDao.getList() }.map { it.surname })

        // the server changed the customer too: its version wins and the snapshot is dropped
        val fromServer = CustomerSync().apply { innerId = customer.innerId; outerId = "C-1"; name = "Corner shop Ltd" }
        // The solver is given the snapshots, and hasConflict reports the server row as clashing
        // with the local edits.
        val solver = CustomerConflictSolver(originals)
        assertTrue(solver.hasConflict(fromServer))
        // Writes the server's name over the local one and removes the snapshot, as the two checks
        // below show.
        io { solver.solveConflict(fromServer, customer) }
        CustomerListUseCase().awaitData { it.singleOrNull()?.name == "Corner shop Ltd" }
        assertTrue(io { db.customerSyncOriginalDao.getList() }.isEmpty())
    }

    @Test
    fun aNewMainContactTakesTheMainFlagAndIsListedFirst() {
        val customerId = io { CustomerFormUseCases.addCustomerToDb(CustomerSync().apply { name = "Corner shop" }) }
        io { CustomerContactFormUseCases.addContactToDb(ContactSync().apply { name = "Ann"; main = 1; customerInnerId = customerId }) }
        // Both contacts are added with main set to 1; afterwards only the later one is main and it
        // is listed first.
        io { CustomerContactFormUseCases.addContactToDb(ContactSync().apply { name = "Bob"; main = 1; customerInnerId = customerId }) }

        val contacts = CustomerContactUseCase().awaitData(bundleOf("args_customer_inner_id" to customerId)) { it.size == 2 }
        assertEquals(listOf("Bob" to true, "Ann" to false), contacts.map { it.name to it.isMain() })
    }
}
