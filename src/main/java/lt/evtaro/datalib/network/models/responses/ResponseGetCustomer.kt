/*
 * Response model with one Customer from the Customer key, null when absent.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.customer.Customer

class ResponseGetCustomer : ResponseBase() {

    @SerializedName("Customer")
    val customer: Customer? = null

}
