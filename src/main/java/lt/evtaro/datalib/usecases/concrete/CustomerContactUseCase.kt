package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.sync.ContactSync
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase

/**
 * Contacts come from the local database through the contact sync selector; no chip or query
 * filters are overridden here.
 */
class CustomerContactUseCase: ModelBaseListUseCase<ContactSync>() {
    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<List<ContactSync>> = DgsRepository(
        dbSelector = DgsDatabase.database.contactSyncDao.contactListSelector
    )

}
