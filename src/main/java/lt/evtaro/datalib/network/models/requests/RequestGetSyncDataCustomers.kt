/*
 * Describes a customer sync request that asks for debts and sets a flag on the inherited consumer.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetSyncDataCustomers : RequestBase() {
    /**
     * A constant 1, sent as a number rather than a boolean.
     */
    @SerializedName("ShowDebts")
    val showDebts = 1

    override val apiUrl: String get() { return "Modules/dgsSyncData.svc/get_sync_data_customers" }

    /**
     * This runs after the RequestBase constructor, so consumer is already in place when the flag
     * is set.
     */
    init { consumer.getCr = true }
}
