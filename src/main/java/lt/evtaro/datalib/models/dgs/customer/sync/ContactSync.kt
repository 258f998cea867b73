/*
 * Holds a customer contact decoded by Gson, with helpers for the main-contact flag and a display
 * name. Its Parcelable methods are paired: writeToParcel writes a single int, and CREATOR reads
 * that int back and returns a fresh ContactSync.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase

open class ContactSync : ModelBase(), Parcelable {
    /**
     * This field has no SerializedName, so Gson reads and writes it under the JSON key
     * "customerInnerId".
     */
    var customerInnerId: Long? = null

    @SerializedName("CuId")
    var customerOuterId: String? = null

    @SerializedName("Sur")
    var surname: String? = null

    @SerializedName("Pos")
    var position: String? = null

    @SerializedName("IsM")
    var main: Int? = null

    @SerializedName("TM")
    var telMob: String? = null

    @SerializedName("Eml")
    var email: String? = null

    /**
     * Only the exact value 1 counts as main, while null or any other number gives false.
     */
    fun isMain(): Boolean {
        return main?.let {
            it == 1
        } ?: false
    }

    /**
     * A null surname becomes empty, so the result then ends with a space after the name.
     */
    fun fullName(): String {
        return "$name ${surname ?: ""}"
    }

    companion object CREATOR : Parcelable.Creator<ContactSync> {
        /**
         * Reads exactly the one int that writeToParcel writes. The two must stay in step, or the
         * parcel data is misread.
         */
        override fun createFromParcel(parcel: Parcel): ContactSync {
            parcel.readInt()
            return ContactSync()
        }

        override fun newArray(size: Int): Array<ContactSync?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
