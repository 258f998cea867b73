/*
 * Parcelable organization record whose name, url and demo are written and read in that fixed
 * order.
 */
package lt.evtaro.datalib.models.other.adminlogin

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.ModelDb

open class AdminOrganization(var name: String, var url: String, var demo: Int):
    ModelDb(), Parcelable {
    companion object CREATOR : Parcelable.Creator<AdminOrganization> {
        override fun createFromParcel(parcel: Parcel): AdminOrganization =
            AdminOrganization(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<AdminOrganization?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(url)
        parcel.writeInt(demo)
    }
}
