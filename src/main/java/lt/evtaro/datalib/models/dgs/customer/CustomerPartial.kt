/*
 * Compact customer record from JSON, with country, city and address as plain strings and a numeric
 * coordinate flag. It can format its address and convert itself into a full Customer model.
 */
package lt.evtaro.datalib.models.dgs.customer

import com.google.gson.annotations.SerializedName
import lt.evtaro.commons.utils.Utils
import lt.evtaro.datalib.models.dgs.ModelBase

class CustomerPartial : ModelBase() {
    @SerializedName("RegCode")
    var regCode: String? = null

    @SerializedName("Country")
    var country: String? = null

    @SerializedName("City")
    var city: String? = null

    @SerializedName("Addr")
    var address: String? = null

    @SerializedName("HC")
    var hc: Int? = null

    fun hasCoordinates(): Boolean {
        // Only the value 1 counts as having coordinates; null, 0 or any other number gives false.
        return if (hc != null) hc == 1 else false
    }

    fun getFullAddress(): CharSequence? {
        return Utils.getCommaSeparatedValue(address, city, country)
    }

    fun toCustomer(): Customer? {
        // Copies the ids, name and code, then builds new ModelBase city and country objects
        // holding only names. regCode and hc are not carried over.
        val customer = Customer()
        customer.innerId = innerId
        customer.outerId = outerId
        customer.name = name
        customer.code = code
        customer.address = Customer.Address()
        customer.address!!.country = ModelBase()
        customer.address!!.country!!.name = country
        customer.address!!.city = ModelBase()
        customer.address!!.city!!.name = city
        customer.address!!.address = address
        return customer
    }
}
