/*
 * Extends the list-row customer with synced payment terms, classification and discount agreement
 * catalog references, which callers assign after construction. It repeats its parent's parcel
 * pattern of writing one int, reading it back and returning a new instance. It has its own CREATOR
 * so that unparceling yields a CustomerForInfo rather than a CustomerForList.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync

class CustomerForInfo : CustomerForList(), Parcelable {

    var paymentTerms: PaymentTermsSync? = null
    var classification: ClassificationSync? = null
    var discountAgreementCatalog: DiscountAgreementCatalogSync? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CustomerForInfo> {
        override fun createFromParcel(parcel: Parcel): CustomerForInfo {
            parcel.readInt()
            return CustomerForInfo()
        }

        override fun newArray(i: Int): Array<CustomerForInfo?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerForInfo> = Creator()
    }
}
