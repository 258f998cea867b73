/*
 * Parcelable user record whose four string fields are written and read in constructor order, and
 * only note may be null.
 */
package lt.evtaro.datalib.models.other.adminlogin

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.ModelDb

class AdminUser(var organizationName: String, var name: String, var pw: String, var note: String? = null):
    ModelDb(), Parcelable {
    companion object CREATOR: Parcelable.Creator<AdminUser> {
        override fun createFromParcel(parcel: Parcel): AdminUser =
            AdminUser(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())

        override fun newArray(size: Int): Array<AdminUser?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(organizationName)
        parcel.writeString(name)
        parcel.writeString(pw)
        parcel.writeString(note)
    }

}
