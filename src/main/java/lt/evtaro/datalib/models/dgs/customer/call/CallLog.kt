/*
 * Phone call log entry stored as a database model and passed between Android components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the companion reads them
 * back in that same order through the constructor, so both lists must change together. Nullable
 * numbers are preceded by a 0/1 presence flag, and the result travels as its enum name.
 */
package lt.evtaro.datalib.models.dgs.customer.call

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.commons.constants.Constants
import lt.evtaro.datalib.models.dgs.ModelDb

// Class, whose Fields describe a Phone call log
open class CallLog(
        var outerId: String? = null,

        var callerPhoneNo: String? = null,

        var operatorPhoneNo: String? = null,

        var startDate: String? = null,

        var endDate: String? = null,

        var direction: Int? = null,

        var result: Constants.CallConstants.CallResult = Constants.CallConstants.CallResult.UNKNOWN,

        var customerInnerId: Long? = null,

        var contactInnerId: Long? = null,

        var note: String? = null,

        var synced: Boolean = false
) : ModelDb(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(outerId)
        out.writeString(callerPhoneNo)
        out.writeString(operatorPhoneNo)
        out.writeString(startDate)
        out.writeString(endDate)
        // A null direction writes just 0, while a direction of 2 writes 1 then 2, so the reader
        // knows whether a second int follows.
        if (direction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(direction!!)
        }
        // Written as the enum name so valueOf can restore it; it is never null because the
        // property is non-nullable.
        out.writeString(result.name)
        if (customerInnerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(customerInnerId!!)
        }
        if (contactInnerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(contactInnerId!!)
        }
        out.writeString(note)
        out.writeInt(if (synced) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CallLog> {
        override fun createFromParcel(parcel: Parcel): CallLog {
            // Kotlin evaluates arguments left to right, so each read consumes the parcel in the
            // order writeToParcel wrote it.
            val callLog = CallLog(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    Constants.CallConstants.CallResult.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0)

            return callLog
        }

        override fun newArray(size: Int): Array<CallLog?> {
            return arrayOfNulls(size)
        }
    }
}
