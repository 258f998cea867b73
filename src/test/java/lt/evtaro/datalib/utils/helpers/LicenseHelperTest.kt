/*
 * Feeds licence responses parsed from JSON to LicenseHelper.processLicense and checks both what it
 * returns and what it writes to shared preferences. The status "ok" stores the API addresses, the
 * holder and the modules. "delay" returns Pending with the status description. Any other status,
 * and "ok" for a demo, throws.
 */
package lt.evtaro.datalib.utils.helpers

import com.google.gson.Gson
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.results.LicenseResult
import lt.evtaro.datalib.network.models.responses.ResponseGetLicense
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class LicenseHelperTest {

    /**
     * Builds a licence with the given status. ${'$'} puts a literal dollar sign into the raw
     * string, so the api_url setting holds two addresses joined by three dollar signs.
     * processLicense is expected to split them into the main API address and the MVS API address.
     */
    private fun license(status: String) = Gson().fromJson(
        """{"License":{"App":{"Id":"app","Name":"Picker","Settings":[
             {"Id":"test-key-api_url","Value":"https://api.shop.example/WS${'$'}${'$'}${'$'}https://mvs.shop.example/"}]},
           "Issued":{"IssuedTo":"Shop","Status":"$status","StatusDescription":"Waiting for approval"},
           "Modules":[{"Module":{"Id":"FixedAssetsDr-FA","Name":"Fixed assets"},"Validity":"2030-01-01"}]}}""",
        ResponseGetLicense::class.java
    ).license!!

    @Test
    fun positiveLicenceStoresApiUrlsAndModules() {
        val result = LicenseHelper.processLicense("anna", false, license("ok"))

        assertEquals(LicenseResult.Stored, result)
        assertEquals("https://api.shop.example/WS", Utils.getSharedPref("key_license_api_url", ""))
        assertEquals("https://mvs.shop.example/", Utils.getSharedPref("key_license_mvs_api_url", ""))
        assertEquals("Shop", Utils.getSharedPref("key_license_issued_to", ""))
        // Modules are taken from the licence's list, so a module id that is not listed is reported
        // as missing.
        assertTrue(LicenseHelper.hasModule("FixedAssetsDr-FA"))
        assertFalse(LicenseHelper.hasModule("FixedAssetsDr-DA"))
    }

    @Test
    fun delayedLicenceIsPendingAndOthersAreRefused() {
        assertEquals(LicenseResult.Pending("Waiting for approval"), LicenseHelper.processLicense("anna", false, license("delay")))
        for ((status, isDemo) in listOf("expired" to false, "ok" to true)) {
            try {
                LicenseHelper.processLicense("anna", isDemo, license(status))
                fail("$status licence (demo $isDemo) was accepted")
            } catch (e: Exception) {
                // refused: an unknown status, or no API address for the demo
            }
        }
        // Neither the pending licence nor the refused ones may leave an API address stored.
        assertEquals("", Utils.getSharedPref("key_license_api_url", ""))
    }
}
