/*
 * Declares SaleDocument as an OrderDocument with no added members.
 */
package lt.evtaro.datalib.models.dgs.orders

class SaleDocument : OrderDocument()
