/*
 * Request that registers a contact person under a customer identified by CustomerId; Gson maps the
 * seven nullable fields onto JSON keys through field-targeted SerializedName.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

/**
 * IsMain is the only non-string value, a nullable Boolean, so the caller may leave it unset.
 */
class RequestRegisterCustomerContact(
        @field:SerializedName("CustomerId") val customerId: String?,
        @field:SerializedName("Position") val position: String?,
        @field:SerializedName("Name") val name: String?,
        @field:SerializedName("Surname") val surname: String?,
        @field:SerializedName("TelMob") val telMob: String?,
        @field:SerializedName("EMail") val email: String?,
        @field:SerializedName("IsMain") val isMain: Boolean?) : RequestBase() {
    override val apiUrl: String
        get() = "Modules/dgsCustomers.svc/register_customer_contact"
}
