package lt.evtaro.datalib.network.models.requests

import androidx.preference.PreferenceManager
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.ApplicationBase

/**
 * Product sync request. It also sets consumer.getCr = true, in the same way as the customer
 * sync.
 */
class RequestGetSyncDataProducts : RequestBase() {
    override val apiUrl: String get() { return "Modules/dgsSyncData.svc/get_sync_data_products" }

    /**
     * This is read from the "key_pricing_method" preference once, when the instance is built, and
     * defaults to false.
     */
    @SerializedName("PricesWithVAT")
    val pricesWithVat: Boolean
            = PreferenceManager
        .getDefaultSharedPreferences(ApplicationBase.appContext)
        .getBoolean("key_pricing_method", false)

    init { consumer.getCr = true }
}
