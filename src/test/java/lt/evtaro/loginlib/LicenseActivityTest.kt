/*
 * Checks that the licence screen does not go on when its request fails. After a user name and
 * password are entered and the licence button is tapped, an alert dialog shows. A back press then
 * leaves the activity open, no activity is started, and no licence API address is stored.
 */
package lt.evtaro.loginlib

import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.Utils
import lt.evtaro.presentationlib.views.PickerTextInput
import lt.evtaro.presentationlib.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class LicenseActivityTest {

    @Test
    fun licenceScreenStaysShutWhenTheLicenceServerCannotBeReached() {
        // Gives the device an id, as ExampleSupport does for the examples; Robolectric's settings
        // hold none until one is put.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val activity = Robolectric.buildActivity(LicenseActivity::class.java).setup().get()
        activity.findViewById<PickerTextInput>(R.id.pti_username).textInputEditText.setText("anna")
        activity.findViewById<PickerTextInput>(R.id.pti_password).textInputEditText.setText("secret")

        activity.findViewById<android.view.View>(R.id.btn_license).performClick()

        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The back press comes while the alert dialog is up; the screen must stay open after it.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The default comes back only if the key was never written.
        assertEquals("", Utils.getSharedPref("key_license_api_url", ""))
    }
}
