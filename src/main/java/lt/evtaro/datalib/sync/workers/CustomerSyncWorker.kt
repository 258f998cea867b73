/*
 * Runs one customer sync pass under WorkManager using the helpers of SyncWorkerBase. It fetches a
 * single holder with all customer data, then calls updateItems once per table in a fixed order.
 * Lookup tables go first, then customers, then contacts. Contacts must come last because they are
 * tied to customers through a map that is read back from the database after the customer step.
 */
package lt.evtaro.datalib.sync.workers

import android.content.Context
import androidx.work.WorkerParameters
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerApiDataSyncHolder
import lt.evtaro.datalib.network.models.requests.RequestGetSyncDataCustomers
import lt.evtaro.datalib.sync.SyncUtils
import lt.evtaro.datalib.sync.conflicts.ContactConflictSolver
import lt.evtaro.datalib.sync.conflicts.CustomerConflictSolver
import lt.evtaro.datalib.usecases.concrete.CustomerContactFormUseCases

class CustomerSyncWorker(
    context: Context,
    params: WorkerParameters
) : SyncWorkerBase(context, params) {

    override var workTag: String = "sync_worker_tag_customers"

    /**
     * Stores the lookup lists, then customers, then contacts, linked to their local customers.
     * Local-only customers and contacts are exported; changes made both here and on the server go
     * through the conflict solvers.
     */
    override suspend fun startSyncWork(): Result {
        // A null holder ends the pass with failure before any table is touched.
        val syncData = getApiData<CustomerApiDataSyncHolder>(RequestGetSyncDataCustomers())
            ?: return Result.failure()
        val db = DgsDatabase.database

        updateItems(syncData.countries, db.countrySyncDao)
        updateItems(syncData.cities, db.citySyncDao)
        updateItems(syncData.classifications, db.classificationSyncDao)
        updateItems(syncData.discountAgreementCatalogs, db.discountAgreementCatalogSyncDao)
        updateItems(syncData.paymentTerms, db.paymentTermsSyncDao)

        // The solver gets the original rows, which are read once, before its updateItems call
        // starts.
        updateItems(
            syncData.customers, db.customerSyncDao,
            exporter = { SyncUtils.addCustomerToApi(it) },
            conflictSolver = CustomerConflictSolver(db.customerSyncOriginalDao.getList())
        )

        // Built after the customer step, so customers stored just now can be matched. Customers
        // without an outerId are left out, and when an outerId repeats, the last row wins.
        // Example: outerId C1 with innerId 5 maps C1 to 5, and a contact with customerOuterId C1
        // gets customerInnerId 5, while an unknown outer id gives null.
        val customerInnerIds = db.customerSyncDao.listSelector()
            .filter { it.outerId != null }
            .associate { it.outerId!! to it.innerId }
        updateItems(
            syncData.contacts, db.contactSyncDao,
            exporter = { CustomerContactFormUseCases.addContactToApi(it) },
            dataModifier = { it.customerInnerId = customerInnerIds[it.customerOuterId] },
            conflictSolver = ContactConflictSolver(db.contactSyncOriginalDao.getList())
        )

        return Result.success()
    }
}
