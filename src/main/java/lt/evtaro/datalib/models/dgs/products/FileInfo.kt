/*
 * Holds the metadata for one file attached to a record, filled by Gson from JSON and passed
 * between Android components as a Parcel. writeToParcel and createFromParcel must handle the
 * fields in the same order: id, note, extension, the isMain flag pair, then version.
 */
package lt.evtaro.datalib.models.dgs.products

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
class FileInfo(@SerializedName("Id") val id: String,
               @SerializedName("Note")var note: String?,
               @SerializedName("Ext") val extension: String?,
               @SerializedName("IsMain")var isMain: Boolean?,
               @SerializedName("Version")var version: String?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
                writeString(id)
                writeString(note)
                writeString(extension)
                // presence flag, followed by the value only when present
                writeInt(if (isMain == null) 0 else 1)
                isMain?.let { writeInt(if (it) 1 else 0) }
                writeString(version)
            }
    }

    companion object CREATOR : Parcelable.Creator<FileInfo> {
        override fun createFromParcel(parcel: Parcel): FileInfo{
                // The nullable isMain is rebuilt from the flag: a leading 0 gives null without a
                // second read, otherwise the next int gives true when non-zero. id is forced with
                // !!, so a null first string throws.
                return FileInfo(parcel.readString()!!, parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString())
            }

        override fun newArray(size: Int): Array<FileInfo?> = arrayOfNulls(size)
    }
}
