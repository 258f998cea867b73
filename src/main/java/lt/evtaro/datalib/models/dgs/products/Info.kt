/*
 * Describes one name/value entry of a product, with its type, group, image, border and style
 * fields, filled by Gson from JSON. Its Parcel form carries none of these fields. writeToParcel
 * writes a single int, and createFromParcel reads that int and returns a new Info, so every field
 * is null after a parcel round trip.
 */
package lt.evtaro.datalib.models.dgs.products

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class Info() : Parcelable{
    @SerializedName("Type")
    var type: String? = null

    @SerializedName("Name")
    val name: String? = null

    @SerializedName("Value")
    val value: String? = null

    @SerializedName("GroupId")
    val groupId: String? = null

    @SerializedName("ImageId")
    val imageId: String? = null

    @SerializedName("Borders")
    val borders: String? = null

    @SerializedName("NameStyleBack")
    val nameStyleBack: String? = null

    @SerializedName("NameStyleFore")
    val nameStyleFore: String? = null

    @SerializedName("ValueStyleBack")
    val valueStyleBack: String? = null

    @SerializedName("ValueStyleFore")
    val valueStyleFore: String? = null


    override fun describeContents(): Int = 0


    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeInt(1)
        }
    }

    companion object CREATOR : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info{
            // Consumes the one int written by writeToParcel, keeping the parcel position aligned
            // for any data written after it.
            parcel.readInt()
            return Info()
        }

        override fun newArray(size: Int): Array<Info?> = arrayOfNulls(size)
    }
}
