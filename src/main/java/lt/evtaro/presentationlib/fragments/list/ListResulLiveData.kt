/*
 * Merges the load result and three filter LiveData into one stream. Whenever any source emits, it
 * publishes a Holder with that new value plus the current values of the other three, so an
 * observer can refilter on any change. Sources not yet set reach the Holder as null.
 */
package lt.evtaro.presentationlib.fragments.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.QueryFilter

class ListResulLiveData<T>(
    result: LiveData<DgsResult<List<T>>>,
    query: LiveData<String>,
    queryType: LiveData<QueryFilter<T>>,
    chipFilter: LiveData<ChipFilter<T>>
) :
    MediatorLiveData<Holder<T>>() {
    init {
        addSource(result) {
            value = Holder(it, query.value, queryType.value, chipFilter.value)
        }
        addSource(query) {
            value = Holder(result.value, it, queryType.value, chipFilter.value)
        }
        addSource(queryType) {
            value = Holder(result.value, query.value, it, chipFilter.value)
        }

        addSource(chipFilter) {
            value = Holder(result.value, query.value, queryType.value, it)
        }
    }
}
