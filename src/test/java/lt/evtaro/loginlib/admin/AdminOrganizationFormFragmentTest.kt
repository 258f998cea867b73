/*
 * Checks the admin organization form's required-field rule and its save. With only the second
 * field, the URL, filled in, confirm marks the first field, the name, as required, and nothing is
 * stored. Once the name is filled in, confirm saves the organization and closes the form.
 */
package lt.evtaro.loginlib.admin

import android.widget.EditText
import android.widget.LinearLayout
import kotlinx.coroutines.runBlocking
import lt.evtaro.commons.TestApplication
import lt.evtaro.datalib.usecases.concrete.AdminOrganizationListUseCase
import lt.evtaro.loginlib.R
import lt.evtaro.presentationlib.hostActivity
import lt.evtaro.presentationlib.idle
import lt.evtaro.presentationlib.open
import lt.evtaro.presentationlib.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class AdminOrganizationFormFragmentTest {

    @Test
    fun emptyRequiredNameIsRefusedThenTheFilledFormIsSaved() {
        val form = hostActivity().open(AdminOrganizationFormFragment())
        val rows = form.requireView().findViewById<LinearLayout>(R.id.ll_forms)
        // Rows come in form order: the name is the first row, the URL the second.
        val name = rows.getChildAt(0).findViewById<EditText>(R.id.input_value)
        val url = rows.getChildAt(1).findViewById<EditText>(R.id.input_value)
        val confirm = form.requireView().findViewById<android.view.View>(R.id.btn_confirm)

        url.setText("https://shop.example/WS")
        confirm.performClick()
        // Lets the refusal reach the view before the error is read.
        idle()

        assertEquals(form.getString(R.string.msg_required), name.error?.toString())
        assertFalse(runBlocking { AdminOrganizationListUseCase.isExistingOrganization("Shop") })

        name.setText("Shop")
        confirm.performClick()

        waitUntil { runBlocking { AdminOrganizationListUseCase.isExistingOrganization("Shop") } }
        // The dialog is null once the form has been dismissed.
        waitUntil { form.dialog == null }
    }
}
