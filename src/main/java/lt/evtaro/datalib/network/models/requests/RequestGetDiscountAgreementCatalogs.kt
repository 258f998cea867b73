/*
 * Discount agreement catalog request carrying only the inherited consumer block.
 */
package lt.evtaro.datalib.network.models.requests

class RequestGetDiscountAgreementCatalogs : RequestBase() {

    override val apiUrl: String
        get() = "Modules/dgsCommon.svc/get_discount_agreemant_catalogs"

}
