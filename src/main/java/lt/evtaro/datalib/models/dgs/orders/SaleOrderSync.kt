/*
 * Holds an order's customer and delivery ids, creation date, reference number, partial-delivery
 * flag and note on top of ModelBase, and implements Parcelable.
 */
package lt.evtaro.datalib.models.dgs.orders

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.ModelBase

open class SaleOrderSync : ModelBase(), Parcelable {
    var customerId: Long? = null
    var customerDeliveryId: Long? = null
    var dateCreated: String? = null
    var refDocNo: String? = null
    var partialDelivery: Boolean? = null
    var note: String? = null

    override fun describeContents(): Int { return 0 }

    /**
     * Writes one int, which createFromParcel reads back before it returns a new SaleOrderSync. The
     * subclasses write the same marker.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SaleOrderSync> = object : Parcelable.Creator<SaleOrderSync> {
            override fun createFromParcel(parcel: Parcel): SaleOrderSync {
                parcel.readInt()
                return SaleOrderSync()
            }
            override fun newArray(size: Int): Array<SaleOrderSync?> = arrayOfNulls(size)
        }
    }
}
