/*
 * Mutable holder for one production entry; quantity defaults to 1.0 and expDate to an empty string
 * rather than null.
 */
package lt.evtaro.datalib.models.pks.documents

import lt.evtaro.datalib.models.pks.ProductBasePks
import lt.evtaro.datalib.models.pks.ProductSpecificationPks

class ProductionItemPks {
    var product: ProductBasePks? = null
    var quantity = 1.0
    var expDate = ""
    var certificate: String? = null
    var productSpecification: ProductSpecificationPks? = null
}
