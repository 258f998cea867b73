/*
 * Carries a document id, a reference number, an optional partial-delivery flag and a note, and
 * writes and reads them through a Parcel. writeToParcel and CREATOR must keep the same order:
 * docId, referenceDocNo, flag, note.
 */
package lt.evtaro.datalib.models.dgs.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderCommitInfo(
    var docId: String,
    var referenceDocNo: String?,
    var isPartialDelivery: Boolean?,
    var note: String?
    ) : Parcelable {

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(docId)
        parcel.writeString(referenceDocNo)
        // A null flag is written as a single 0; otherwise a 1 marker followed by the value
        val partialDelivery = isPartialDelivery
        if (partialDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (partialDelivery) 1 else 0)
        }
        // The note comes after the flag ints, so the reader must consume one or two flag ints
        // before it reads the note.
        parcel.writeString(note)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OrderCommitInfo> = object : Parcelable.Creator<OrderCommitInfo> {
            override fun createFromParcel(parcel: Parcel): OrderCommitInfo {
                // Reads the fields in write order, and a null docId string throws at the !!. A
                // flag marker of 0 yields null. Otherwise the next int gives the value, so the
                // ints 1 then 0 yield false.
                return OrderCommitInfo(
                    parcel.readString()!!,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<OrderCommitInfo?> = arrayOfNulls(size)
        }
    }
}
