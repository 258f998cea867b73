package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.CustomerForInfo
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

/**
 * A single customer record read from the local database through the customer-for-info selector,
 * not a list.
 */
class CustomerInfoUseCase: ItemUseCase<CustomerForInfo>() {
    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<CustomerForInfo> = DgsRepository(
        dbSelector = DgsDatabase.database.customerForInfoDao.customerForInfoSelector
    )

}
