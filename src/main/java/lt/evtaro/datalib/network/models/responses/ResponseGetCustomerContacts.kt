/*
 * Response model with a customer's Contacts list, null when the key is missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.customer.Contact

class ResponseGetCustomerContacts : ResponseBase() {

    @SerializedName("Contacts")
    val contacts: List<Contact>? = null

}
