/*
 * Lists customers read from the local database. It offers chip filters for the user's own or all
 * customers and several text query modes, and each default is also the first entry of its list.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.R
import lt.evtaro.datalib.database.DgsDatabase
import lt.evtaro.datalib.models.dgs.customer.CustomerForList
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase
import lt.evtaro.datalib.usecases.base.QueryFilter

class CustomerListUseCase: ModelBaseListUseCase<CustomerForList>() {
    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<List<CustomerForList>> = DgsRepository(
        dbSelector = DgsDatabase.database.customerForListDao.customersForListSelector
    )
    /**
     * Keeps only items whose mine field equals 1; it is declared before the list below so that the
     * !! there finds it set.
     */
    override var defaultChipFilter: ChipFilter<CustomerForList>? = ChipFilter.ContainsFilter(R.string.title_mine) { listItem -> listItem.mine == 1}
    override var availableChipFilters: MutableList<ChipFilter<CustomerForList>>? = mutableListOf(
        defaultChipFilter!!, ChipFilter.ContainsFilter(R.string.title_all) { true })
    override var defaultQueryFilter: QueryFilter<CustomerForList>? = QueryFilter.NameAddressFilter()
    /**
     * The default query filter instance is reused as the first choice, so picking that choice
     * selects the very same object as the default.
     */
    override var availableQueryFilters: MutableList<QueryFilter<CustomerForList>>? = mutableListOf(
        defaultQueryFilter!!, QueryFilter.Code(), QueryFilter.Name(), QueryFilter.CodeName())
}
