/*
 * Loads a list through the use case and filters it in memory by query text, query filter type and
 * chip filter. Setting needsRefresh re-runs useCase.getData(params) via switchMap.
 * ListResulLiveData combines the load result with the three filter values, and each combined
 * Holder goes to useCase.getFilteredList to produce items. Query text is debounced 500 ms, and
 * ParamFilter and CustomFilter chips replace params and reload, while ContainsFilter chips only
 * refilter. The init block runs after all LiveData fields exist, which it relies on to apply the
 * default chip and start the first load.
 */
package lt.evtaro.presentationlib.fragments.list

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.base.QueryFilter
import lt.evtaro.presentationlib.utils.CoroutineViewModel
import lt.evtaro.presentationlib.views.OnChipFilterChangeListener
import lt.evtaro.presentationlib.views.OnQueryChangeListener
import lt.evtaro.presentationlib.views.OnQueryFilterTypeChangeListener

class ListFragmentBaseViewModel<T>(
    private val useCase: ListUseCase<T>,
    var params: Bundle? = null
) : CoroutineViewModel(), OnQueryChangeListener, OnQueryFilterTypeChangeListener,
    OnChipFilterChangeListener {
    //region Fields

    //region Paramless refresher
    val needsRefresh: MutableLiveData<Boolean> = MutableLiveData()

    //endregion Paramless refresher

    //region Query filter

    //Delays query filtering
    var queryTextChangedJob: Job? = null

    /**
     * Stays unset until the first query change, so Holder receives null for the query until then.
     */
    private val _query = MutableLiveData<String>()

    /**
     * Starts from the use case default, so filtering has a type before the user picks one.
     */
    private val _queryFilterType = MutableLiveData<QueryFilter<T>>(useCase.defaultQueryFilter)


    //region Chip filter
    private val _chipFilter = MutableLiveData<ChipFilter<T>>()
    //endregion Chip filter

    private val _result =
        Transformations.switchMap(needsRefresh) {
            // params is read on each refresh, so params set by a chip filter take effect on the
            // following onRefresh.
            useCase.getData(params)
        }

    /**
     * Identity map that exposes the load result as plain LiveData.
     */
    val result: LiveData<DgsResult<List<*>>> = Transformations.map(_result) { it }

    val items: LiveData<List<*>> = Transformations.switchMap(
        ListResulLiveData(_result, _query, _queryFilterType, _chipFilter)
    ) {
        // it.res is null before the first load, so getFilteredList then receives null data.
        MutableLiveData(
            useCase.getFilteredList(
                it.res?.nullableData, it.query, it.queryType, it.chipFilter
            ) as List<*>
        )
    }

    //endregion Fields

    //region Lifecycle
    init {
        // Apply the default chip filter
        onChipFilterChanged(useCase.defaultChipFilter)
        // Trigger the initial load
        onRefresh()
    }
    //endregion Lifecycle

    //region Methods
    fun onRefresh() {
        // Setting the same value still emits, so every call re-runs getData.
        needsRefresh.value = true
    }

    //endregion Methods

    //region Listeners
    override fun onQueryChanged(query: String?) {
        //Delays query filtering
        queryTextChangedJob?.cancel()

        // A blank or null query clears _query right away, so the full list is shown again.
        if (query.isNullOrBlank()) {
            _query.value = ""
            return
        }
        // Example: typing "a" then "ab" quickly cancels the "a" job, so only "ab" is applied 500
        // ms after the last change.
        queryTextChangedJob = scope.launch(Dispatchers.Main) {
            delay(500)
            _query.value = query
        }
    }

    override fun onQueryFilterTypeChanged(queryFilter: QueryFilter<*>) {
        _queryFilterType.value = queryFilter as QueryFilter<T>
    }

    override fun onChipFilterChanged(filter: ChipFilter<*>?) {
        // A null filter leaves the current chip filter and params unchanged.
        if (filter == null) return
        if (filter is ChipFilter.ParamFilter) {
            // Clears the in-memory chip filter, because this chip is applied through params on the
            // reload.
            _chipFilter.value = null
            params = filter.params
            onRefresh()

        } else if (filter is ChipFilter.ContainsFilter) {
            // Refilters the already loaded data without reloading.
            _chipFilter.value = filter as ChipFilter<T>

        } else if (filter is ChipFilter.CustomFilter) {
            _chipFilter.value = null
            params = filter.params
            onRefresh()
        }
    }
    //endregion Listeners
}
