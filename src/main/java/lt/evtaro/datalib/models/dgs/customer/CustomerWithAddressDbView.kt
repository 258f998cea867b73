/*
 * Customer row read from a database view, carrying its city and country so a one-line full address
 * can be built. Parceling writes one marker int, which the companion reads back before creating a
 * fresh instance.
 */
package lt.evtaro.datalib.models.dgs.customer

import android.os.Parcel
import android.os.Parcelable
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync

// Class, whose Fields are mapped to DB View of Customer in Database
class CustomerWithAddressDbView : CustomerSync() {
    var city: CitySync? = null

    var country: CountrySync? = null

    /**
     * Any of the three parts may be null, since each lookup uses a safe call.
     */
    fun getAddressFull(): CharSequence {
        return Utils.getCommaSeparatedValue(
                address?.address,
                city?.name,
                country?.name)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CustomerWithAddressDbView> {
        override fun createFromParcel(parcel: Parcel): CustomerWithAddressDbView {
            // Consumes the single int written by writeToParcel, keeping the parcel position in
            // step.
            parcel.readInt()
            return CustomerWithAddressDbView()
        }

        override fun newArray(size: Int): Array<CustomerWithAddressDbView?> {
            return arrayOfNulls(size)
        }
    }
}
