/*
 * Copies a ContactSync field by field into a separate subclass instance. It keeps the same one-int
 * Parcelable format as its parent, with its own CREATOR so unparcelling yields this subtype.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import android.os.Parcel
import android.os.Parcelable

class ContactSyncOriginal() : ContactSync(), Parcelable {

    /**
     * Overwrites this object's fields from the given contact and returns this, so it chains after
     * the constructor. Any field added to ContactSync must be added here too, or it will not be
     * copied.
     */
    fun formContact(contact: ContactSync): ContactSyncOriginal {
        code = contact.code
        outerId = contact.outerId
        name = contact.name
        innerId = contact.innerId
        customerOuterId = contact.customerOuterId
        surname = contact.surname
        position = contact.position
        main = contact.main
        telMob = contact.telMob
        email = contact.email
        customerInnerId = contact.customerInnerId

        return this
    }


    companion object CREATOR : Parcelable.Creator<ContactSyncOriginal> {
        override fun createFromParcel(parcel: Parcel): ContactSyncOriginal {
            parcel.readInt()
            return ContactSyncOriginal()
        }

        override fun newArray(size: Int): Array<ContactSyncOriginal?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
