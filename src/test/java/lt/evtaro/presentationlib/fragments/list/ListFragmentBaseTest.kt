/*
 * Checks list fragment behaviour through AdminOrganizationListFragment. Two organizations are
 * stored through the use case, the fragment gets an "All" and a "Demo" chip filter, and it is
 * opened in a host activity. The test polls the RecyclerView adapter's current list until both
 * names appear, clicks the Demo chip and waits for the other name to leave. A forced measure and
 * layout then creates the row's view holder so its name cell can be read.
 */
package lt.evtaro.presentationlib.fragments.list

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import kotlinx.coroutines.runBlocking
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.models.other.adminlogin.AdminOrganization
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.concrete.AdminOrganizationListUseCase
import lt.evtaro.loginlib.admin.AdminOrganizationListFragment
import lt.evtaro.presentationlib.R
import lt.evtaro.presentationlib.hostActivity
import lt.evtaro.presentationlib.open
import lt.evtaro.presentationlib.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ListFragmentBaseTest {

    @Test
    fun listShowsItsItemsAndTheChipFilterNarrowsThem() {
        // runBlocking returns only after both inserts finish, so both rows are stored before the
        // fragment is created.
        runBlocking {
            AdminOrganizationListUseCase.addAdminOrganization("Demo shop", "https://demo.example/WS", 1)
            AdminOrganizationListUseCase.addAdminOrganization("Main shop", "https://main.example/WS", 0)
        }
        val all = ChipFilter.ContainsFilter<AdminOrganization>("All") { true }
        // Passes only rows whose demo field is 1; the first organization was added with 1 and the
        // second with 0, so only "Demo shop" should remain.
        val demo = ChipFilter.ContainsFilter<AdminOrganization>("Demo") { it.demo == 1 }
        val list = AdminOrganizationListFragment().apply {
            // Set on the use case inside apply, before the fragment is opened and has a view.
            useCase.availableChipFilters = mutableListOf(all, demo)
            useCase.defaultChipFilter = all
        }

        hostActivity().open(list)
        val items = list.requireView().findViewById<RecyclerView>(R.id.rv_items)
        @Suppress("UNCHECKED_CAST")
        val shown = { (items.adapter as ListAdapter<AdminOrganization, *>).currentList.map { it.name } }
        // containsAll passes even if other organizations are listed besides the two added here.
        waitUntil { shown().containsAll(listOf("Demo shop", "Main shop")) }

        val chips = list.requireView().findViewById<ChipGroup>(R.id.cg_filters)
        (0 until chips.childCount).map { chips.getChildAt(it) as Chip }.first { it.text == "Demo" }.performClick()

        // The filtered list arrives later, so the test waits for "Main shop" to disappear instead
        // of checking at once.
        waitUntil { "Main shop" !in shown() }
        assertTrue("Demo shop" in shown())
        // An explicit measure and layout at 480 by 800 binds the visible rows; without it
        // findViewHolderForAdapterPosition can return null and the !! throws.
        items.measure(0, 0)
        items.layout(0, 0, 480, 800)
        // The position comes from the same currentList the adapter binds, so it points at the row
        // holding "Demo shop".
        val row = items.findViewHolderForAdapterPosition(shown().indexOf("Demo shop"))!!.itemView
        assertEquals("Demo shop", row.findViewById<android.widget.TextView>(R.id.txt_name).text.toString())
    }
}
