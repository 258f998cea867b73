/*
 * Contact person model filled by Gson from the JSON keys in each @SerializedName, with private
 * setters so code outside the class cannot reassign the fields. As a Parcelable it writes one int,
 * and its Creator reads that int back and returns a fresh Contact. The static CREATOR field is
 * what Android uses to find the Creator.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class Contact : ModelBase(), Parcelable {

    @SerializedName("Position")
    var position: String? = null
        private set

    @SerializedName("Surname")
    var surname: String? = null
        private set

    @SerializedName("IsMain")
    var isMain: Boolean? = null
        private set

    @SerializedName("EMail")
    var email: String? = null
        private set

    @SerializedName("TelMob")
    var telMob: String? = null
        private set

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<Contact> {
        override fun createFromParcel(parcel: Parcel): Contact {
            parcel.readInt()
            return Contact()
        }

        override fun newArray(i: Int): Array<Contact?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = Creator()
    }
}
