/*
 * Adds a delivery customer view to SaleOrderForList and gives this subclass its own Parcelable
 * creator.
 */
package lt.evtaro.datalib.models.dgs.orders

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView

class SaleOrderForInfo : SaleOrderForList(), Parcelable {
    var customerDelivery: CustomerWithAddressDbView? = null

    override fun describeContents(): Int { return 0 }

    /**
     * Writes the same single int marker as its parent, and the CREATOR below reads that marker
     * back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SaleOrderForInfo> = object : Parcelable.Creator<SaleOrderForInfo> {
            override fun createFromParcel(parcel: Parcel): SaleOrderForInfo {
                // Consumes the marker and returns a new instance with default fields, so
                // customerDelivery and the inherited values start null.
                parcel.readInt()
                return SaleOrderForInfo()
            }
            override fun newArray(size: Int): Array<SaleOrderForInfo?> = arrayOfNulls(size)
        }
    }
}
