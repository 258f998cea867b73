/*
 * Base for list use cases: getData delegates to a repository, and getFilteredList narrows items
 * first by chip filter, then by search query. The available and default filter fields are open for
 * subclasses to preset.
 */
package lt.evtaro.datalib.usecases.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import lt.evtaro.commons.utils.addIf
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.repository.DgsRepository

abstract class ListUseCase<T> : BaseUseCase<List<T>>() {
    var items: List<T>? = null

    open var availableQueryFilters: MutableList<QueryFilter<T>>? = null
    open var defaultQueryFilter: QueryFilter<T>? = null
    open var availableChipFilters: MutableList<ChipFilter<T>>? = null
    open var defaultChipFilter: ChipFilter<T>? = null

    internal abstract val repository: DgsRepository<List<T>>

    override fun getData(params: Bundle?): LiveData<DgsResult<List<T>>> {
        return repository.getData(params)
    }

    /**
     * Returns a new list, and null items give an empty list. Example: for items A, B and C, a chip
     * keeping A and C and a query matching only C yield [C].
     */
    open fun getFilteredList(items: List<T>?, query: String?, queryFilterType: QueryFilter<T>?, chipFilter: ChipFilter<T>?): List<*>? {
        if (items == null) {
            return ArrayList<T>()
        }

        val chipFilteredList = ArrayList<T>()
        // Only a ContainsFilter changes the list here; a CustomFilter, a ParamFilter or no chip
        // passes every item through.
        if(chipFilter != null && chipFilter is ChipFilter.ContainsFilter<*>) {
            items.forEach {
                chipFilteredList.addIf(it, (chipFilter as ChipFilter.ContainsFilter<T>).contains(it))
            }
        } else {
            chipFilteredList.addAll(items)
        }

        val queryFilteredList = ArrayList<T>()
        // An empty or null query, or no filter type, keeps every chip-filtered item.
        if(query.isNullOrEmpty() || queryFilterType == null) {
            queryFilteredList.addAll(chipFilteredList)
        } else {
            chipFilteredList.forEach {
                queryFilteredList.addIf(it, queryFilterType.contains(query, it))
            }
        }

        return queryFilteredList
    }
}
