/*
 * Holds the license part of a server reply. Gson fills it by reflection from the JSON keys named
 * in each SerializedName annotation and leaves a field null when its key is missing. License keeps
 * its Issued block private and exposes only derived values: two status checks, plus getters that
 * read through the app and issued blocks. When a block is null, those getters return null and the
 * checks return false, so callers need not test each level themselves.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseGetLicense : ResponseBase() {
    @SerializedName("License")
    val license: License? = null

    class License {
        @SerializedName("App")
        val app: App? = null

        @SerializedName("Issued")
        private val issued: Issued? = null

        @SerializedName("Modules")
        val modules: List<Module>? = null

        /**
         * True only when the status text is exactly "ok". The match is case-sensitive, so "OK"
         * gives false. A missing issued block or a null status also gives false.
         */
        fun isLicenseStatusPositive(): Boolean {
            if (issued != null)
                return issued.status == "ok"
            return false
        }

        /**
         * Works like the positive check but matches "delay". One status string can never make both
         * checks true.
         */
        fun isLicenseStatusDelay(): Boolean {
            if (issued != null)
                return issued.status == "delay"
            return false
        }

        val issuedMessage: String?
            get() = issued?.statusDescription

        val name: String?
            get() = app?.name

        val issuedTo: String?
            get() = issued?.issuedTo

        inner class App {

            @SerializedName("Id")
            internal var id: String? = null

            @SerializedName("Name")
            internal var name: String? = null

            @SerializedName("Settings")
            var settings: List<Setting>? = null

            inner class Setting {

                @SerializedName("Id")
                var id: String? = null

                @SerializedName("Value")
                var value: String? = null
            }
        }

        private inner class Issued {

            @SerializedName("IssuedTo")
            internal var issuedTo: String? = null

            @SerializedName("Status")
            internal var status: String? = null

            @SerializedName("StatusDescription")
            internal var statusDescription: String? = null
        }

        inner class Module {

            @SerializedName("Module")
            internal var moduleInfo: ModuleInfo? = null

            @SerializedName("Validity")
            internal var validity: String? = null

            inner class ModuleInfo {

                @SerializedName("Id")
                internal var id: String? = null

                @SerializedName("Name")
                internal var name: String? = null
            }
        }
    }
}
