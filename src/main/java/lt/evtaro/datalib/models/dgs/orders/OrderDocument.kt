/*
 * Extends ModelBase with a delivery target, a customer and a creation date string, which Gson
 * reads from the DeliverTo, Customer and Created keys.
 */
package lt.evtaro.datalib.models.dgs.orders

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.customer.Customer

open class OrderDocument : ModelBase() {
    @SerializedName("DeliverTo")
    var customerDelivery: ModelBase? = null
    @SerializedName("Customer")
    var customer: Customer? = null
    @SerializedName("Created")
    var dateCreate: String? = null
}
