/*
 * Parses a Product with two info rows from a JSON literal through Gson, binds it to a
 * ProductInfosView set as a host activity's content, and reads the text of every visible TextView
 * under the view in traversal order. The first text is skipped and the rest must come out as each
 * row's cells in row order.
 */
package lt.evtaro.productlib.utils

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import lt.evtaro.commons.TestApplication
import lt.evtaro.customerlib.TestHostActivity
import lt.evtaro.customerlib.all
import lt.evtaro.customerlib.waitUntil
import lt.evtaro.datalib.models.dgs.products.Product
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class ProductInfosViewTest {
    @Test
    fun infoRowsShowNameAndValueInTheirOwnCells() {
        val product = Gson().fromJson(
            """{"Infos":[{"Type":"txt-right","Name":"Origin","Value":"Lithuania"},{"Type":"txt-top","Name":"Weight","Value":""}]}""",
            Product::class.java)
        val activity = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        val view = ProductInfosView(activity).apply { activity.setContentView(this); bindItem(product) }
        waitUntil { true }
        // Only the view's own visibility is checked, so an empty but visible TextView still adds
        // an empty string to the list.
        val shown = view.all().filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE }.map { it.text.toString() }.toList()
        // The basic group, then each row's name before its value; a top row with no value still shows its name.
        assertEquals(listOf("Origin", "Lithuania", "", "Weight"), shown.drop(1))
    }
}
