/*
 * Reminder row for lists that extends CustomerReminder with a synced customer reference assigned
 * by callers. Parceling writes one int, and the Creator reads it and returns a new instance. The
 * @JvmField CREATOR makes that Creator visible to Android as a static field.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

class CustomerReminderForList : CustomerReminder(), Parcelable {

    var customer: CustomerSync? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CustomerReminderForList> {
        override fun createFromParcel(parcel: Parcel): CustomerReminderForList {
            parcel.readInt()
            return CustomerReminderForList()
        }

        override fun newArray(i: Int): Array<CustomerReminderForList?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerReminderForList> = Creator()
    }
}
