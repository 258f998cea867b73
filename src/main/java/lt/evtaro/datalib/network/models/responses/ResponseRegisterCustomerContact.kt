/*
 * Reply returning the identifier from the CustomerContactId key, exposed as contactId.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName

class ResponseRegisterCustomerContact : ResponseBase() {
    @SerializedName("CustomerContactId")
    val contactId: String? = null
}
