/*
 * Works out which fields differ between two versions of a customer and supplies the
 * customer-specific actions for a generic conflict solver. The class extends
 * ConflictSolverBase<CustomerSync> and hands it three suspend lambdas: one sends an edited
 * customer to the API, one updates the local customer row, and one deletes a stored original by
 * id. compareItems checks plain text fields first and then reference ids, gathering the results
 * into one list of DiffHolder entries.
 */
package lt.evtaro.datalib.sync.conflicts

import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.holders.DiffHolder
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases

class CustomerConflictSolver(originalItems: List<CustomerSync>) : ConflictSolverBase<CustomerSync>(originalItems) {
    /**
     * Passes the customer to CustomerFormUseCases and returns its DgsResult as is.
     */
    override val apiModifier: suspend (CustomerSync) -> DgsResult<Any?> = {
        CustomerFormUseCases.modifyCustomerInApi(it)
    }

    /**
     * Overwrites the customer's row through customerSyncDao.
     */
    override val localModifier: suspend (CustomerSync) -> Unit = {
        DgsDatabase.getDatabase().customerSyncDao.update(it)
    }

    /**
     * Deletes only the saved original copy, by its Long id, through customerSyncOriginalDao.
     */
    override val orginalItemDeleter: suspend (Long) -> Unit = {
        DgsDatabase.getDatabase().customerSyncOriginalDao.deleteById(it)
    }

    override suspend fun compareItems(i1: CustomerSync, i2: CustomerSync): List<DiffHolder> {
        // Entries are added in the order of the calls below, so the list keeps this field order.
        val diffs = mutableListOf<DiffHolder>()

        addStringField(i1.code, i2.code, R.string.title_code, diffs)
        addStringField(i1.name, i2.name, R.string.title_name, diffs)
        addStringField(i1.companyCode, i2.companyCode, R.string.title_company_code, diffs)
        addStringField(i1.vatNo, i2.vatNo, R.string.title_vat_code, diffs)
        // Safe calls turn a missing address into null, so a customer with an address compared to
        // one without passes, say, "Main St" against null.
        addStringField(i1.address?.address, i2.address?.address, R.string.title_address, diffs)
        addStringField(i1.address?.tel1, i2.address?.tel1, R.string.title_telephone1, diffs)
        addStringField(i1.address?.tel2, i2.address?.tel2, R.string.title_telephone2, diffs)
        addStringField(i1.address?.telMob, i2.address?.telMob, R.string.title_telephone_mobile, diffs)
        addStringField(i1.address?.email, i2.address?.email, R.string.title_email, diffs)
        addStringField(i1.address?.gps?.latLon, i2.address?.gps?.latLon, R.string.title_gps, diffs)
        // Reference fields pass ids along with the sync DAO for that entity type, one DAO for each
        // field.
        addModelBaseField(
            i1.address?.countryId,
            i2.address?.countryId,
            R.string.title_country,
            diffs,
            DgsDatabase.getDatabase().countrySyncDao)
        addModelBaseField(
            i1.address?.cityId,
            i2.address?.cityId,
            R.string.title_city,
            diffs,
            DgsDatabase.getDatabase().citySyncDao
        )
        addModelBaseField(
            i1.classificationId,
            i2.classificationId,
            R.string.title_customer_classification,
            diffs,
            DgsDatabase.getDatabase().classificationSyncDao
        )
        addModelBaseField(
            i1.discountAgreementCatalogId,
            i2.discountAgreementCatalogId,
            R.string.title_discount_agreement_catalog,
            diffs,
            DgsDatabase.getDatabase().discountAgreementCatalogSyncDao
        )
        addModelBaseField(
            i1.paymentTermId,
            i2.paymentTermId,
            R.string.title_payment_term,
            diffs,
            DgsDatabase.getDatabase().paymentTermsSyncDao
        )

        return diffs
    }
}
