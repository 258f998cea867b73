/*
 * Holds a CustomerSync reference, which is null until assigned. mapJsonValues takes the customer
 * along with optional lists of contacts, countries, cities, classifications, discount catalogs and
 * payment terms, and returns the same instance, so a call can be chained right after construction.
 */
package lt.evtaro.datalib.models.dgs.customer

import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync

class CustomerForFullDetails {

    var customer: CustomerSync? = null

    fun mapJsonValues(
            customer: CustomerSync,
            contactList: List<ContactSync>?,
            countries: List<CountrySync>?,
            cities: List<CitySync>?,
            classifications: List<ClassificationSync>?,
            discountAgreementCatalogs: List<DiscountAgreementCatalogSync>?,
            paymentTermsList: List<PaymentTermsSync>?): CustomerForFullDetails {
        return this
    }
}
