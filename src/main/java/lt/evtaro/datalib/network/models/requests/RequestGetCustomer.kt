/*
 * Fetches one customer by CustomerId, which is nullable and passed as given to get_customer.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestGetCustomer(
        @SerializedName("CustomerId")
        val customerId: String?
) : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCustomers.svc/get_customer"

}
