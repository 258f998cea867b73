/*
 * Holds a discount agreement catalog record with no fields beyond ModelBase.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import lt.evtaro.datalib.models.dgs.ModelBase

open class DiscountAgreementCatalogSync : ModelBase() {
}
