/*
 * Extends OrderDocument with a nullable local id string, which is null by default.
 */
package lt.evtaro.datalib.models.dgs.orders

class SaleOrderDocument : OrderDocument() {
    var localId: String? = null
}
