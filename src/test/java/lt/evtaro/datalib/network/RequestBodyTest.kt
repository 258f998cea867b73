/*
 * Checks how Gson writes a customer sync request and where DgsApi sends requests. The values
 * written to shared preferences before the request is built must reappear in its Consumer block.
 * The licensed API URL from the same preferences is the base that module paths are joined to. The
 * shared HTTP client must carry no logging interceptor when no logging preference has been set.
 */
package lt.evtaro.datalib.network

import com.google.gson.Gson
import lt.evtaro.commons.TestApplication
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetLicense
import lt.evtaro.datalib.network.models.requests.RequestGetProductList
import lt.evtaro.datalib.network.models.requests.RequestGetSyncDataCustomers
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApplication::class)
class RequestBodyTest {

    @Test
    fun requestCarriesConsumerBlockAndGoesToTheLicensedAddress() {
        // The preferences are written before the request object is constructed, because the
        // assertions expect the constructed request to carry these values. The base URL ends in a
        // slash, so the expected addresses below show that no second slash is added before the
        // module path.
        Utils.setSharedPref("key_dev_id_key", "device-7")
        Utils.setSharedPref("key_dev_license_key", "test-key1")
        Utils.setSharedPref("key_auth_session_token", "session-42")
        Utils.setSharedPref("key_license_api_url", "http://127.0.0.1:8080/WS/")

        val request = RequestGetSyncDataCustomers()
        val body = Gson().toJsonTree(request).asJsonObject
        val consumer = body.getAsJsonObject("Consumer")

        assertEquals(1, body["ShowDebts"].asInt)
        assertEquals(true, consumer["GetCR"].asBoolean)
        assertEquals("device-7", consumer["DeviceId"].asString)
        assertEquals("test-key1", consumer["LicenseKey"].asString)
        // No language preference is written above, so this pins the code a request carries when
        // there is none.
        assertEquals("en", consumer["LanguageCode"].asString)
        assertEquals("session-42", consumer.getAsJsonObject("Session")["Id"].asString)

        assertEquals("http://127.0.0.1:8080/WS/Modules/dgsSyncData.svc/get_sync_data_customers", DgsApi.apiUrlBuilder(request))
        // a path written with a leading slash gets no double slash
        assertEquals("http://127.0.0.1:8080/WS/Modules/dgsProducts.svc/get_product_list", DgsApi.apiUrlBuilder(RequestGetProductList()))
        // the licence request goes to its own absolute address
        val licenceRequest = RequestGetLicense("anna", "pw")
        // The licence request's own apiUrl is expected back unchanged rather than joined to the
        // licensed base URL.
        assertEquals(licenceRequest.apiUrl, DgsApi.apiUrlBuilder(licenceRequest))
        // with the logging preference off no call's body, token or password goes to a log
        assertTrue(DgsApi.client.interceptors.none { it is HttpLoggingInterceptor })
    }
}
