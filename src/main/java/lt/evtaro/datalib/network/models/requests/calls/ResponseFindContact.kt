/*
 * Response model that Gson fills from the Contacts array. The private field can only be read
 * through getContacts, which gives null when the key is absent.
 */
package lt.evtaro.datalib.network.models.requests.calls

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.customer.call.CallContact
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseFindContact : ResponseBase() {

    @SerializedName("Contacts")
    private val contacts: List<CallContact>? = null

    fun getContacts(): List<CallContact>? {
        return contacts
    }

}
