/*
 * Holds nullable order and product ids, quantity, price and a VAT flag, plus an inner id that
 * starts at 0.
 */
package lt.evtaro.datalib.models.dgs.orders

open class SaleOrderItemSync(
    var orderInnerId: Long? = null,
    var productInnerId: Long? = null,
    var quantity: Double? = null,
    var orderPrice: Double? = null,
    var pricesWithVat: Boolean? = null
    ) {
    var innerId: Long = 0
}
