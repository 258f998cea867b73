/*
 * Takes one new document through the NewDocumentUseCases life cycle on a cleared database: it is
 * built from a bundle carrying a type tag, saved, read back by id, passed through a Parcel,
 * updated and deleted. The same getNewDocument call builds a new document from doc_type and the
 * party arguments, or loads a stored one from doc_id. That is why the read-back call passes nulls
 * for everything but the id. The LiveData queries are awaited with a predicate, so each assertion
 * waits for the state that follows the write before it.
 */
package lt.evtaro.datalib.usecases.pks

import android.os.Parcel
import androidx.core.os.bundleOf
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.await
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.pks.ModelBasePks
import lt.evtaro.datalib.models.pks.documents.ItemPks
import lt.evtaro.datalib.models.pks.documents.NewDocumentPks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class NewDocumentUseCasesTest {
    @Before
    fun setUp() = clearDatabases()

    @Test
    fun newDocumentIsSavedReadBackUpdatedAndDeleted() {
        val whs = ModelBasePks().apply { id = "W1"; name = "Main" }
        // The warehouse passed here is expected back under the WHS_DOC party tag, together with
        // the creator.
        val document = io { NewDocumentUseCases.getNewDocument(bundleOf("doc_type" to NewDocumentType.SALES.tag), null, whs, "anna", null) }
        document.items["i1"] = ItemPks().apply { id = "i1"; quantityDone = 2.0 }
        io { NewDocumentUseCases.saveNewDocument(document) }
        // The database was cleared in setUp, so one save gives a count of exactly one.
        assertEquals(1, NewDocumentUseCases.getNewDocumentCount().await { it == 1 })

        val stored = io { NewDocumentUseCases.getNewDocument(bundleOf("doc_id" to document.id.toString()), null, null, null, null) }
        assertEquals(document.id, stored.id)
        assertEquals("anna", stored.userCreator)
        assertEquals("Main", stored.parties[NewDocPartyType.WHS_DOC.tag]?.name)
        assertEquals(2.0, stored.items["i1"]!!.quantityDone, 0.0)
        // passed through a parcel (an intent extra, a saved state) the document comes back whole
        val parcel = Parcel.obtain().apply { writeParcelable(stored, 0); setDataPosition(0) }
        val passed = parcel.readParcelable<NewDocumentPks>(NewDocumentPks::class.java.classLoader)!!
        assertEquals(listOf(document.id.toString(), "anna", "Main"), listOf(passed.id.toString(), passed.userCreator, passed.parties[NewDocPartyType.WHS_DOC.tag]?.name))
        assertEquals(2.0, passed.items["i1"]!!.quantityDone, 0.0)

        io { NewDocumentUseCases.updateNewDocument(stored.apply { note = "Urgent" }) }
        assertEquals("Urgent", NewDocumentUseCases.getNewDocumentListLiveData().await { it.singleOrNull()?.note == "Urgent" }.single().note)
        io { NewDocumentUseCases.deleteNewDocument(stored) }
        assertTrue(NewDocumentUseCases.getNewDocumentListLiveData().await { it.isEmpty() }.isEmpty())
    }
}
