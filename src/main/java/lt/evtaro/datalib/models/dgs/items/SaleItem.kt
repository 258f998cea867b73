/*
 * Declares SaleItem as a concrete OrderItem with no added members.
 */
package lt.evtaro.datalib.models.dgs.items

class SaleItem : OrderItem()
