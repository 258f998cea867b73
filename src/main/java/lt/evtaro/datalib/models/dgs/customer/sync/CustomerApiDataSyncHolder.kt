/*
 * Collects every customer-related list returned together in one JSON response, so Gson can decode
 * them in a single pass.
 */
package lt.evtaro.datalib.models.dgs.customer.sync

import com.google.gson.annotations.SerializedName

class CustomerApiDataSyncHolder {
    /**
     * Each list stays null when its key is missing from the JSON, so callers must handle null as
     * well as empty lists.
     */
    @SerializedName("Customers")
    val customers: List<CustomerSync>? = null

    @SerializedName("Contacts")
    val contacts: List<ContactSync>? = null

    @SerializedName("Classifications")
    val classifications: List<ClassificationSync>? = null

    @SerializedName("DiscountAgreementCatalogs")
    val discountAgreementCatalogs: List<DiscountAgreementCatalogSync>? = null

    @SerializedName("PaymentTerms")
    val paymentTerms: List<PaymentTermsSync>? = null

    @SerializedName("Countries")
    val countries: List<CountrySync>? = null

    @SerializedName("Cities")
    val cities: List<CitySync>? = null
}
