/*
 * Holds a customer record decoded by Gson. It carries IDs that link to classification, discount
 * agreement catalog and payment term records, plus notes, colours and an address. Its Parcelable
 * methods write and read a single int, and CREATOR returns a new CustomerSync with default fields.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase

open class CustomerSync : ModelBase(), Parcelable {
    @SerializedName("CoCd")
    var companyCode: String? = null

    @SerializedName("VATNo")
    var vatNo: String? = null

    @SerializedName("CLSId")
    var classificationId: String? = null

    @SerializedName("DACId")
    var discountAgreementCatalogId: String? = null

    @SerializedName("PTId")
    var paymentTermId: String? = null

    @SerializedName("IsMn")
    var mine: Int? = null

    @SerializedName("Nt")
    var note: String? = null

    @SerializedName("SNt")
    var systemNote: String? = null

    @SerializedName("FCl")
    var foreColor: String? = null

    @SerializedName("BCl")
    var backColor: String? = null

    /**
     * Starts as an AddressSync that already holds an empty GpsSync, so a newly built customer has
     * a non-null address and gps until something assigns this field.
     */
    @SerializedName("Addr")
    var address: AddressSync? = AddressSync().apply { gps = GpsSync() }

    companion object CREATOR : Parcelable.Creator<CustomerSync> {
        override fun createFromParcel(parcel: Parcel): CustomerSync {
            parcel.readInt()
            return CustomerSync()
        }

        override fun newArray(size: Int): Array<CustomerSync?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must stay matched with createFromParcel, which reads exactly this one int.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }
}
