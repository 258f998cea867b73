/*
 * Backs the customer form: it stores a customer locally, registers or modifies it through the
 * remote API, and supplies lists of reference data for the form's choices. A new customer is
 * inserted with addCustomerToDb and then sent with addCustomerInApi, which writes the server's
 * customerId back as outerId. An edit goes through modifyCustomerInDb and then
 * modifyCustomerInApi. The first saves a snapshot of the stored row for customers that already
 * have a valid outerId, and the second deletes that snapshot once the API accepts the change. The
 * nested list use cases each hand one DAO selector to a DgsRepository.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.commons.utils.isValidId
import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.CitySync
import lt.evtaro.datalib.models.dgs.customer.sync.ClassificationSync
import lt.evtaro.datalib.models.dgs.customer.sync.CountrySync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSyncOriginal
import lt.evtaro.datalib.models.dgs.customer.sync.DiscountAgreementCatalogSync
import lt.evtaro.datalib.models.dgs.customer.sync.PaymentTermsSync
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.api.DgsApiUtils
import lt.evtaro.datalib.network.models.requests.RequestModifyCustomer
import lt.evtaro.datalib.network.models.requests.RequestRegisterCustomer
import lt.evtaro.datalib.network.models.responses.ResponseBase
import lt.evtaro.datalib.network.models.responses.ResponseRegisterCustomer
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase

class CustomerFormUseCases {

    companion object {

        /**
         * A null address sends every address and GPS field as null. On an error result the
         * customer and its row are left unchanged.
         */
        internal suspend fun addCustomerInApi(customer: CustomerSync): DgsResult<ResponseRegisterCustomer> {
            val apiResult = DgsApiUtils.getApiResult {
                DgsApi.callApi<ResponseRegisterCustomer>(
                    RequestRegisterCustomer(
                        customer.companyCode,
                        customer.vatNo,
                        customer.name,
                        customer.address?.countryId,
                        customer.address?.cityId,
                        customer.address?.address,
                        customer.address?.telMob,
                        customer.address?.tel1,
                        customer.address?.tel2,
                        customer.address?.email,
                        customer.address?.gps?.lat,
                        customer.address?.gps?.lon,
                        customer.classificationId,
                        customer.paymentTermId,
                        customer.discountAgreementCatalogId,
                        customer.note
                    )
                )
            }

            if (apiResult is DgsResult.Success) {
                // Saving the server id links the local row to the API record. Without it,
                // modifyCustomerInApi would reject later edits as having no valid id.
                customer.outerId = apiResult.data.customerId
                // The id is written back with update rather than insert, so the customer is
                // expected to have been stored already by addCustomerToDb.
                DgsDatabase.database.customerSyncDao.update(customer)
            }

            return apiResult
        }

        /**
         * Returns whatever the DAO's insert returns.
         */
        suspend fun addCustomerToDb(customer: CustomerSync) =
            DgsDatabase.database.customerSyncDao.insert(customer)

        suspend fun modifyCustomerInDb(customer: CustomerSync) {
            // The `!!` throws if no row has this innerId, so only customers already stored may be
            // modified. The stored row is read before the update below, so the snapshot holds the
            // values from before the edit.
            val customerDb = DgsDatabase.database.customerSyncDao.getCustomerByInnerId(customer.innerId)!!

            // A customer already known to the API keeps a copy of its stored state before the change
            if (customer.outerId.isValidId())
                DgsDatabase.database.customerSyncOriginalDao.insert(CustomerSyncOriginal().fromCustomer(customerDb))

            // This must run after the snapshot. Reversing the order would copy the edited values
            // into the original table.
            DgsDatabase.database.customerSyncDao.update(customer)
        }

        suspend fun modifyCustomerInApi(customer: CustomerSync): DgsResult<Any> {

            // A customer that was never registered has no valid outerId. It fails here without any
            // network call, and the error message names the customer.
            if (!customer.outerId.isValidId())
                return DgsResult.Error(ApplicationBase.appContext.getString(R.string.format_customer_id_unspecified,
                        customer.name))

            // The request carries the same fields as registration plus outerId, which identifies
            // the record to change.
            val result = DgsApiUtils.getApiResult {
                DgsApi.callApi<ResponseBase>(
                    RequestModifyCustomer(
                        customer.outerId,
                        customer.companyCode,
                        customer.vatNo,
                        customer.name,
                        customer.address?.countryId,
                        customer.address?.cityId,
                        customer.address?.address,
                        customer.address?.telMob,
                        customer.address?.tel1,
                        customer.address?.tel2,
                        customer.address?.email,
                        customer.address?.gps?.lat,
                        customer.address?.gps?.lon,
                        customer.classificationId,
                        customer.paymentTermId,
                        customer.discountAgreementCatalogId,
                        customer.note
                    )
                )
            }

            // The saved original is no longer needed once the API accepted the change
            if (result is DgsResult.Success)
                // The snapshot is keyed by innerId. On an error result it stays in place.
                DgsDatabase.database.customerSyncOriginalDao.deleteById(customer.innerId)

            return result
        }
    }

    /**
     * This and the following list use cases differ only in which DAO selector feeds their
     * repository. The list behaviour itself comes from ModelBaseListUseCase.
     */
    class PaymentTermsListUseCase : ModelBaseListUseCase<PaymentTermsSync>() {
        override val repository: DgsRepository<List<PaymentTermsSync>> = DgsRepository(
                DgsDatabase.database.paymentTermsSyncDao.paymentTermsLDSelector)

    }

    class ClassificationsListUseCase : ModelBaseListUseCase<ClassificationSync>() {
        override val repository: DgsRepository<List<ClassificationSync>> = DgsRepository(
                DgsDatabase.database.classificationSyncDao.classificationLDSelector)

    }

    class DiscountAgreementCatalogsListUseCase : ModelBaseListUseCase<DiscountAgreementCatalogSync>() {
        override val repository: DgsRepository<List<DiscountAgreementCatalogSync>> = DgsRepository(
                DgsDatabase.database.discountAgreementCatalogSyncDao.discountAgreementCatalogLDSelector)

    }

    class CountriesListUseCase : ModelBaseListUseCase<CountrySync>() {
        override val repository: DgsRepository<List<CountrySync>> = DgsRepository(
                DgsDatabase.database.countrySyncDao.countryLDSelector)

    }

    class CitiesListUseCase : ModelBaseListUseCase<CitySync>() {
        /**
         * Unlike the other lists, this selector is the one the DAO exposes for cities by country
         * id.
         */
        override val repository: DgsRepository<List<CitySync>> = DgsRepository(
                DgsDatabase.database.citySyncDao.citiesByCountryIdLDSelector)

    }
}
