/*
 * Exports one customer to the API for sync; a null customer returns an error result with a
 * localized message instead of calling the use case.
 */
package lt.evtaro.datalib.sync

import lt.evtaro.commons.ApplicationBase
import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.customer.sync.CustomerSync
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.concrete.CustomerFormUseCases

object SyncUtils {

    suspend fun addCustomerToApi(customer: CustomerSync?): DgsResult<Any> =
        if (customer == null)
            DgsResult.Error(ApplicationBase.appContext.getString(R.string.msg_sync_customer_export_error))
        else CustomerFormUseCases.addCustomerInApi(customer)
}
