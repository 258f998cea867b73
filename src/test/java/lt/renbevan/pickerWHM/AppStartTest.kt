package lt.renbevan.pickerWHM

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import lt.evtaro.commons.utils.barcode.DgsBarcodeBroadcastReceiver
import lt.evtaro.loginlib.LicenseActivity
import lt.evtaro.loginlib.LoginActivity
import lt.renbevan.pickerWHM.activities.MainActivity
import lt.renbevan.pickerWHM.activities.warehouse.ProductInfoActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.warehouse.WarehouseServer

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @After
    fun stopServer() = WarehouseServer.stop()

    @Test
    fun withoutLicenceTheLauncherOpensTheLicenceScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LicenseActivity::class.java.name, startedBy(main)!!.component!!.className)
    }

    @Test
    fun loginThenMainMenuThenScannedProduct() {
        grantedLicence()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        enter(login, "jonas", "wrong")
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(startedBy(login))

        ShadowDialog.getLatestDialog().dismiss()
        enter(login, "jonas", "pick123")
        val toMain = waitFor { startedBy(login) }
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        val menu = waitFor { main.findViewById<RecyclerView>(R.id.rv_list)?.takeIf { it.childCount > 0 } }
        // The stand-in has one open task of each of these kinds.
        val categories = (0 until menu.childCount).map { texts(menu.getChildAt(it)) }
        assertEquals(listOf(listOf("Purchase tasks", "1"), listOf("Rearrange tasks", "1"), listOf("Sale pick tasks", "1")),
            categories.filter { it.last() != "0" })

        DgsBarcodeBroadcastReceiver.sendBarcodeBroadcast("4770000000028")
        val info = waitFor { startedBy(main) }
        assertEquals(ProductInfoActivity::class.java.name, info.component!!.className)
        val infoScreen = Robolectric.buildActivity(ProductInfoActivity::class.java, info).setup().get()
        waitUntil { "Butter 200 g" in texts(infoScreen.window.decorView) }
    }

    private fun grantedLicence() {
        val base = WarehouseServer.start("stubs/data/warehouse.json")
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
            .putString("key_license_api_url", base)
            .putString("key_license_name", "Test warehouse")
            .putString("key_dev_id_key", "device-1")
            .putString("key_dev_license_key", "PickerLight#1.0.0.0")
            .putString("key_dev_language_code_key", "en")
            .apply()
    }

    private fun enter(login: Activity, user: String, password: String) {
        val fields = mutableListOf<TextView>()
        collect(login.window.decorView) { if (it is com.google.android.material.textfield.TextInputEditText) fields.add(it) }
        fields[0].text = user
        fields[1].text = password
        login.findViewById<View>(lt.evtaro.loginlib.R.id.btn_login).performClick()
    }

    private fun startedBy(activity: Activity): Intent? = shadowOf(activity).peekNextStartedActivity()

    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        collect(view) { if (it is TextView && it.text.isNotEmpty()) out.add(it.text.toString()) }
        return out
    }

    private fun collect(view: View, action: (View) -> Unit) {
        action(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), action)
    }

    private fun waitUntil(condition: () -> Boolean) = waitFor { if (condition()) true else null }

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
