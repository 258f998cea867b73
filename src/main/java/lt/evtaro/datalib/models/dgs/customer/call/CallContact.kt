package lt.evtaro.datalib.models.dgs.customer.call

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

// Class, whose Fields are mapped to Server's model for Call Contacts
class CallContact : ModelBase() {
    @SerializedName("ContactId")
    val contactId: String? = null

    @SerializedName("ContactName")
    val contactName: String? = null

    // Name is always the contact's name; setting it has no effect
    override var name: String?
        get() = contactName
        set(value) {}

    /**
     * Customer fields are read from server data only and have no setters.
     */
    @SerializedName("CustomerId")
    val customerId: String? = null

    @SerializedName("CustomerName")
    val customerName: String? = null
}
