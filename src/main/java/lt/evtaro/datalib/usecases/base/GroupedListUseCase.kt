/*
 * List use case whose filtered result can be reshaped by an optional dataTransformer after the
 * base chip and query filtering.
 */
package lt.evtaro.datalib.usecases.base

abstract class GroupedListUseCase<T> : ListUseCase<T>() {
    open var dataTransformer: ((List<T>) -> List<*>)? = null

    override fun getFilteredList(items: List<T>?, query: String?, queryFilterType: QueryFilter<T>?, chipFilter: ChipFilter<T>?): List<*>? {
        var filteredList = super.getFilteredList(items, query, queryFilterType, chipFilter)
        // Without a transformer, the plain filtered list is returned.
        if (dataTransformer != null) {
            filteredList = dataTransformer?.invoke(filteredList as List<T>)!!
        }

        return filteredList
    }
}
