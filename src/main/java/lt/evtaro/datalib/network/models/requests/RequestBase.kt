/*
 * Common root of all requests: each instance copies device, license, language and session values
 * from SharedPreferences into a Consumer block when it is constructed. Each subclass supplies a
 * getter-only apiUrl, which has no backing field, so Gson does not serialize it.
 */
package lt.evtaro.datalib.network.models.requests

import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase

abstract class RequestBase {

    @SerializedName("Consumer")
    val consumer = RenbevanServiceConsumer()

    abstract val apiUrl: String


    inner class RenbevanServiceConsumer {

        @SerializedName("GetCR")
        var getCr: Boolean? = null

        /**
         * A missing key gives an empty string here, for the license key and for the session id;
         * the language code falls back to "en".
         */
        @SerializedName("DeviceId")
        private val deviceId: String = PreferenceManager
            .getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_dev_id_key", "")!!

        @SerializedName("LicenseKey")
        private val licenseKey: String = PreferenceManager
            .getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_dev_license_key", "")!!

        @SerializedName("LanguageCode")
        private val languageCode: String = PreferenceManager
            .getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_dev_language_code_key", "en")!!

        @SerializedName("Session")
        private val session = RenbevanSession()

    }


    inner class RenbevanSession {

        @SerializedName("Id")
        private val id: String = PreferenceManager
            .getDefaultSharedPreferences(ApplicationBase.appContext)
            .getString("key_auth_session_token", "")!!

    }

}
