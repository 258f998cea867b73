/*
 * Tests of call logging. CallService, listening to phone state, writes a log for an unanswered
 * call and opens the call form, and the note entered there is saved to that log. A log already
 * synced refuses editing from the call log list. Each test starts from emptied databases.
 */
package lt.evtaro.customerlib.calls

import android.content.Intent
import android.telephony.TelephonyManager
import android.view.View
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.constants.Constants.CallConstants.CallResult
import lt.evtaro.customerlib.R
import lt.evtaro.customerlib.TestHostActivity
import lt.evtaro.customerlib.calls.telephony.CallService
import lt.evtaro.customerlib.input
import lt.evtaro.customerlib.row
import lt.evtaro.customerlib.waitUntil
import lt.evtaro.customerlib.withText
import lt.evtaro.datalib.clearDatabases
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.io
import lt.evtaro.datalib.models.dgs.customer.call.CallLog
import lt.evtaro.datalib.usecases.concrete.CustomerCallUseCases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class CallJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = clearDatabases()

    @Test
    fun missedCallIsLoggedAndItsNoteSavedFromTheForm() {
        val phone = shadowOf(app.getSystemService(TelephonyManager::class.java))
        // Both permissions are granted before the service starts listening.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG)
        // The phone rings as the service starts listening; the call then ends unanswered (the shadow
        // drops the number outside RINGING, a device passes it on, so the state goes to the listener).
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "+37060000001")
        val service = Robolectric.buildService(CallService::class.java, Intent().setAction(CallService.Actions.START.name))
            .create().startCommand(0, 1)
        assertTrue(CallService.isServiceRunning())
        @Suppress("DEPRECATION")
        phone.listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "+37060000001")
        // The service starts the form activity after the call ends, so the test waits for that
        // intent.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        val formIntent = shadowOf(app).nextStartedActivity
        // The form intent carries the log's key as inner_id. If the extra were absent the key
        // would be 0, and no log would be found.
        val innerId = formIntent.getLongExtra("inner_id", 0)
        val logged = io { CustomerCallUseCases.getCallLogByInnerId(innerId) }
        assertEquals("+37060000001", logged.callerPhoneNo)
        // A ring that goes to idle without an answer is logged as NO_ANSWER and closed with an end
        // date.
        assertEquals(CallResult.NO_ANSWER, logged.result)
        assertNotNull(logged.endDate)

        // The activity is built from the very intent the service started, so it opens the same
        // log.
        val activity = Robolectric.buildActivity(CallFormActivity::class.java, formIntent).setup().get()
        // The form fragment's view may not exist right after setup, so the test waits for it.
        waitUntil { activity.supportFragmentManager.findFragmentByTag(CallFormActivity.TAG_CALL_FORM)?.view != null }
        val form = activity.supportFragmentManager.findFragmentByTag(CallFormActivity.TAG_CALL_FORM)!!.requireView()
        form.input(activity.getString(R.string.title_note)).text = "Call back tomorrow"
        form.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming saves the note and finishes the activity, so finishing marks the save as
        // done.
        waitUntil { activity.isFinishing }
        assertEquals("Call back tomorrow", io { CustomerCallUseCases.getCallLogByInnerId(innerId) }.note)

        service.destroy()
        // Destroying the service clears its running flag.
        assertFalse(CallService.isServiceRunning())
    }

    @Test
    fun syncedCallLogIsNotOpenedForEditing() {
        // A log marked as synced, inserted straight through the DAO.
        io { DgsDatabase.database.callLogDao.insert(CallLog(callerPhoneNo = "+37060000002", synced = true)) }
        val host = Robolectric.buildActivity(TestHostActivity::class.java).setup().get()
        val list = CallLogListFragment()
        host.showDialogFragment(list)
        list.requireView().row("+37060000002").performClick()
        // The list is a dialog fragment, so the message is searched in the dialog's window, not in
        // the host's views.
        waitUntil { list.dialog!!.window!!.decorView.withText(host.getString(R.string.msg_cannot_edit_synced_data)) != null }
        // Tapping the synced row must open no call form.
        assertTrue(host.supportFragmentManager.fragments.none { it is CallFormFragment })
    }
}
