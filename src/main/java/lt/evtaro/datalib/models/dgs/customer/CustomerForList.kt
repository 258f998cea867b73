/*
 * Customer row for lists that extends the synced customer with country and city objects attached
 * separately. Their names, together with the address text, feed the display strings. Every display
 * property is computed through Utils helpers on each read, so it reflects the current field
 * values. Parceling writes one int, and the Creator returns a new CustomerForList.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

open class CustomerForList : CustomerSync() {

    var country: CountrySync? = null

    var city: CitySync? = null

    /**
     * Uses this class's own city and country properties, not any city or country held inside the
     * address.
     */
    val fullAddress: CharSequence?
        get() = Utils.getCommaSeparatedValue(this.address?.address, city?.name, country?.name)

    /**
     * The second value is the GPS latLon only when both address and gps are non-null; otherwise
     * null is passed.
     */
    val addressAndGps: CharSequence?
        get() = Utils.getNewLineSeparatedValues(
                fullAddress,
                if (address != null && address!!.gps != null) address!!.gps!!.latLon else null)

    /**
     * When address or its phoneNumbers is null, the spread receives a one-element array with an
     * empty string instead of no arguments. The email property below follows the same rule.
     */
    val formattedPhoneNumString: CharSequence?
        get() = Utils.getNewLineSeparatedValues(
                *address?.phoneNumbers?.toTypedArray() ?: arrayOf(""))

    val formattedEmailString: CharSequence?
        get() = Utils.getNewLineSeparatedValues(
                *address?.emails?.toTypedArray() ?: arrayOf(""))

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<CustomerForList> {
        override fun createFromParcel(parcel: Parcel): CustomerForList {
            parcel.readInt()
            return CustomerForList()
        }

        override fun newArray(i: Int): Array<CustomerForList?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerForList> = Creator()
    }
}
