/*
 * Supplies customer debts as a list remote source, passing the bundle's customer outer id to a
 * debts request sent through DgsApi.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.customer.Debt
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetCustomerDebts
import lt.evtaro.datalib.network.models.responses.ResponseGetCustomerDebts

class CustomerDebtRemSrc : ListRemSrc<Debt>() {

    override val requiredParams = arrayOf("args_customer_outer_id")

    /**
     * Returns the response's debts as is, so the result may be null.
     */
    override val apiCaller: suspend (Bundle?) -> List<Debt>? = {
        DgsApi.callApi<ResponseGetCustomerDebts>(RequestGetCustomerDebts(it?.getString("args_customer_outer_id")))
            .debts
    }
}
