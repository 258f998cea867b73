/*
 * Extends SaleOrderSync with a customer view whose name serves as the order's name, and supplies
 * its own Parcelable creator.
 */
package lt.evtaro.datalib.models.dgs.orders

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.customer.CustomerWithAddressDbView

open class SaleOrderForList : SaleOrderSync() {
    var customer: CustomerWithAddressDbView? = null

    /**
     * The getter returns the customer's name, or null when customer is unset, and assigned values
     * are dropped.
     */
    override var name: String?
        get() = customer?.name
        set(value) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Declaring CREATOR here makes createFromParcel return a SaleOrderForList instead of the
     * parent's SaleOrderSync.
     */
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<SaleOrderForList> = object : Parcelable.Creator<SaleOrderForList> {
            override fun createFromParcel(parcel: Parcel): SaleOrderForList {
                parcel.readInt()
                return SaleOrderForList()
            }
            override fun newArray(size: Int): Array<SaleOrderForList?> = arrayOfNulls(size)
        }
    }
}
