/*
 * Parses a document response with Gson and checks how DocumentDataMapper orders the document's
 * items against the quantities already verified for them.
 */
package lt.evtaro.datalib.usecases.pks

import com.google.gson.Gson
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.network.pks.responses.ResponseGetDocument
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class DocumentDataMapperTest {

    @Test
    fun itemsAreOrderedOpenFirstThenInProgressDoneAndExceeding() {
        val response = Gson().fromJson(
            """{"Items":[{"Id":"done","Qty":2},{"Id":"exceeds","Qty":1},{"Id":"progress","Qty":5},{"Id":"open","Qty":3}],
                "DocumentVerification":[{"ActionId":"PKS_DOC_ACTION_VERIFICATION","Users":[{"Person":"Anna","IsCurr":true}],
                  "Items":[{"Id":"done","Qty":2},{"Id":"exceeds","Qty":4},{"Id":"progress","Qty":1}]}]}""",
            ResponseGetDocument::class.java
        )

        // The state of each item comes from its verified quantity compared with its ordered Qty.
        // open has none of 3 verified, progress has 1 of 5, done has 2 of 2, and exceeds has 4 of
        // 1.
        val holder = DocumentDataMapper(response)

        assertEquals(listOf("open", "progress", "done", "exceeds"), holder.items!!.map { it.id })
        // For progress, qtyNeeded is the ordered 5 less the verified 1, which gives 4.
        assertEquals(4.0, holder.items!!.first { it.id == "progress" }.qtyNeeded, 0.0)
    }
}
