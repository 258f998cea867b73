/*
 * Location model that Gson fills from JSON. It forms a tree through its nested Locations list and
 * also carries an IsMy flag and the responsible person's id. The Person object is attached
 * separately by callers, and responsiblePersonName reads its name from that object, so the name
 * stays null until the person is set. Parcel support writes a single int, and the Creator rebuilds
 * a new Location from that.
 */
package lt.evtaro.datalib.models.dgs.assets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class Location : ModelBase(), Parcelable {

    @SerializedName("IsMy")
    var isMy: Boolean? = null
        private set

    @SerializedName("ResponsibleId")
    var responsiblePersonId: String? = null
        private set
    var responsiblePersonName: String?
        get() = responsiblePerson?.name
        set(n: String?) {

        }
    var responsiblePerson: Person? = null

    @SerializedName("Locations")
    var locations: List<Location>? = null
        private set

    // Flattened tree of all nested locations, children listed before their parent
    val subLocations: List<Location>
        get() {
            // Example: children B (which has child D) and C give [D, B, C]. The receiver itself is
            // never included, and a null locations list returns an empty list.
            val content = ArrayList<Location>()
            if (locations != null) {
                for (location in locations!!) {
                    if (location.locations != null) {
                        content.addAll(location.subLocations)
                    }
                    content.add(location)
                }
            }
            return content
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<Location> {
        override fun createFromParcel(parcel: Parcel): Location {
            parcel.readInt()
            return Location()
        }

        override fun newArray(i: Int): Array<Location?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = Creator()
    }
}
