/*
 * Response model with a list of CustomerPartial entries from the Customers key, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.customer.CustomerPartial

class ResponseGetCustomerList : ResponseBase() {

    @SerializedName("Customers")
    val customers: List<CustomerPartial>? = null

}
