/*
 * Reply returning the registered customer's identifier as text from CustomerId.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseRegisterCustomer : ResponseBase() {
    @SerializedName("CustomerId")
    val customerId: String? = null
}
