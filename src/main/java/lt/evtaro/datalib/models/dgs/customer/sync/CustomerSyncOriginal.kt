/*
 * Copies a CustomerSync field by field into a separate subclass instance. It reuses the parent's
 * one-int Parcelable format, with its own CREATOR so unparcelling yields this subtype.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import android.os.Parcel
import android.os.Parcelable

class CustomerSyncOriginal() : CustomerSync(), Parcelable {

    /**
     * Overwrites this object's fields from the given customer and returns this for chaining.
     * Fields added to CustomerSync must also be listed here.
     */
    fun fromCustomer(customer: CustomerSync): CustomerSyncOriginal {
        code = customer.code
        outerId = customer.outerId
        name = customer.name
        innerId = customer.innerId
        companyCode = customer.companyCode
        vatNo = customer.vatNo
        classificationId = customer.classificationId
        discountAgreementCatalogId = customer.discountAgreementCatalogId
        paymentTermId = customer.paymentTermId
        mine = customer.mine
        note = customer.note
        systemNote = customer.systemNote
        foreColor = customer.foreColor
        backColor = customer.backColor
        // Assigns the same AddressSync reference, so this copy and the source share one address
        // object, and edits through either one show in both.
        address = customer.address

        return this
    }

    companion object CREATOR : Parcelable.Creator<CustomerSyncOriginal> {
        override fun createFromParcel(parcel: Parcel): CustomerSyncOriginal {
            parcel.readInt()
            return CustomerSyncOriginal()
        }

        override fun newArray(size: Int): Array<CustomerSyncOriginal?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
