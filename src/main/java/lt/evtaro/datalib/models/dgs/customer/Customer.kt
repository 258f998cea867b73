/*
 * Customer model deserialized by Gson. Payment terms, classification and discount catalog arrive
 * as nested ModelBase objects, and the address with its GPS point arrives as a nested Address.
 * Fields have public setters, so other code such as CustomerPartial.toCustomer can build a
 * Customer by hand. Parcelable support writes one int, and the Creator reads it and returns a new
 * Customer.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.dgs.ModelBase

class Customer : ModelBase(), Parcelable {

    @SerializedName("VATNo")
    var vatNo: String? = null

    @SerializedName("CompanyCode")
    var companyCode: String? = null

    @SerializedName("Note")
    var note: String? = null

    @SerializedName("Address")
    var address: Address? = null

    @SerializedName("PaymentTerms")
    var paymentTerms: ModelBase? = null

    @SerializedName("Class")
    var classification: ModelBase? = null

    @SerializedName("DiscountAgreementCatalog")
    var discountAgreementCatalog: ModelBase? = null

    /**
     * Nested object under the Address key, holding contact details and city and country references
     * as ModelBase objects.
     */
    class Address {

        @SerializedName("GPS")
        var gps: GPS? = null

        @SerializedName("Address")
        var address: String? = null

        @SerializedName("City")
        var city: ModelBase? = null

        @SerializedName("Country")
        var country: ModelBase? = null

        @SerializedName("Tel1")
        var tel1: String? = null

        @SerializedName("Tel2")
        var tel2: String? = null

        @SerializedName("TelMob")
        var telMob: String? = null

        @SerializedName("EMail")
        var email: String? = null

        /**
         * Joins the street text with the city and country names. A null city or country reference
         * passes null for that part rather than throwing.
         */
        val fullAddress: CharSequence? get() = Utils.getCommaSeparatedValue(address, city?.name, country?.name)

        /**
         * Coordinates read from the La and Lo keys; either one stays null when the JSON omits it.
         */
        class GPS {
            @SerializedName("La")
            var lat: Double? = null

            @SerializedName("Lo")
            var lon: Double? = null
        }

    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }

    class Creator : Parcelable.Creator<Customer> {
        /**
         * Reads exactly the one int that writeToParcel wrote, which keeps the parcel position in
         * step.
         */
        override fun createFromParcel(source: Parcel): Customer {
            source.readInt()
            return Customer()
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }


}
