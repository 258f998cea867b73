/*
 * Extends Event with customer, contact and event type objects next to the inherited inner ids, and
 * lets an instance pass through a Parcel.
 */
package lt.evtaro.datalib.models.dgs.event

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

class EventForList: Event(), Parcelable {
    var customer: CustomerSync? = null
    var contact: ContactSync? = null
    var eventType: EventType? = null

    /**
     * The getter returns the customer's name, or null when customer is null, and the setter
     * discards any assigned value, so name always follows customer.
     */
    override var name: String?
        get() = customer?.name
        set(value) {}

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<EventForList> = object : Parcelable.Creator<EventForList> {
            override fun createFromParcel(parcel: Parcel): EventForList {
                // Consumes the single int that writeToParcel writes, keeping the parcel position
                // in step, and returns a new instance with default fields.
                parcel.readInt()
                return EventForList()
            }
            override fun newArray(size: Int): Array<EventForList?> = arrayOfNulls(size)
        }
    }
}
