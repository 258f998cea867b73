/*
 * Adds a product and a derived ordered price to SaleOrderItemSync, and lets the item pass through
 * a Parcel.
 */
package lt.evtaro.datalib.models.dgs.orders

import android.os.Parcel
import android.os.Parcelable

import lt.evtaro.datalib.models.dgs.products.sync.ProductSync

class SaleOrderItemForList : SaleOrderItemSync(), Parcelable {
    var product: ProductSync? = null

    /**
     * Multiplies quantity by orderPrice and reads each null as 0.0, so either value missing gives
     * 0.0; for example 4.0 × 1.25 gives 5.0.
     */
    val orderedPrice: Double
        get() {
            val q = quantity ?: 0.0
            val p = orderPrice ?: 0.0
            return q * p
        }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SaleOrderItemForList> = object : Parcelable.Creator<SaleOrderItemForList> {
            override fun createFromParcel(parcel: Parcel): SaleOrderItemForList {
                // Consumes the one int written by writeToParcel and returns a new item with
                // default fields.
                parcel.readInt()
                return SaleOrderItemForList()
            }
            override fun newArray(size: Int): Array<SaleOrderItemForList?> = arrayOfNulls(size)
        }
    }
}
