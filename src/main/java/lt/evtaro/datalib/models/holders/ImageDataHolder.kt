/*
 * Carries one image's id, version, extension, note and an optional DgsResult between Android
 * components. The parcel constructor reads the four strings with !!, so a null string in the
 * parcel throws. writeToParcel writes the fields in the order the constructor reads them.
 */
package lt.evtaro.datalib.models.holders

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.results.DgsResult

data class ImageDataHolder(
    val imgId: String,
    val version: String,
    val extension: String,
    var note: String = "",
    var result: DgsResult<String>? = null
): Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readValue(ImageDataHolder::class.java.classLoader) as DgsResult<String>?
        ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(imgId)
            writeString(version)
            writeString(extension)
            writeString(note)
            // writeValue stores a type tag with the value and accepts null. readValue uses the tag
            // and this class's loader to rebuild the result.
            writeValue(result)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageDataHolder> {
        override fun createFromParcel(parcel: Parcel): ImageDataHolder {
            return ImageDataHolder(parcel)
        }

        override fun newArray(size: Int): Array<ImageDataHolder?> {
            return arrayOfNulls(size)
        }
    }
}
