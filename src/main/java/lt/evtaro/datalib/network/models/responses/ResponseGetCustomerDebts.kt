/*
 * Response model with a customer's Debts list, null when the key is missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.customer.Debt

class ResponseGetCustomerDebts : ResponseBase() {

    @SerializedName("Debts")
    val debts: List<Debt>? = null

}
