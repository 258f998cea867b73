/*
 * Parcels an organization with an optional user, writing a 0/1 presence flag before the user's own
 * fields.
 */
package lt.evtaro.datalib.models.other.adminlogin

import android.os.Parcel
import android.os.Parcelable

class AdminInfo(val organization: AdminOrganization, val user: AdminUser? = null): Parcelable {
    companion object CREATOR : Parcelable.Creator<AdminInfo> {
        /**
         * Reads in write order: the organization via readParcelable, then the flag, then the
         * user's fields through AdminUser's CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): AdminInfo =
            AdminInfo(parcel.readParcelable<AdminOrganization>(AdminInfo::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else AdminUser.createFromParcel(parcel))

        override fun newArray(size: Int): Array<AdminInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(organization, flags)
        // The flag tells createFromParcel whether user fields follow, so this order must match the
        // read side.
        if (user == null){
            parcel.writeInt(0)
        }
        else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
    }
}
