/*
 * Payment terms request carrying only the inherited consumer block.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetPaymentTerms : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCommon.svc/get_payment_terms"

}
