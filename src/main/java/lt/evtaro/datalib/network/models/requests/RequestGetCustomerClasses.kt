/*
 * Customer class list request carrying only the inherited consumer block.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetCustomerClasses : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCustomers.svc/get_customer_classes"

}
