/*
 * Describes a request that sends the fields of one customer contact, keyed by id.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * All seven parameters are nullable with no defaults, so every one must be given, even as null.
 * isMain is sent as a boolean under the key "IsMain".
 */
class RequestModifyCustomerContact (
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Position")
    val position: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Surname")
    val surname: String?,
    @SerializedName("TelMob")
    val telMob: String?,
    @SerializedName("EMail")
    val email: String?,
    @SerializedName("IsMain")
    val isMain: Boolean?)
    : RequestBase() {

    override val apiUrl: String get() = "Modules/dgsCustomers.svc/modify_customer_contact"

}
