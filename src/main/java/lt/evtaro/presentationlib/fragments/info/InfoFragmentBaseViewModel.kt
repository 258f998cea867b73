/*
 * Fetches one item through the use case each time needsRefresh is set, with a first fetch started
 * at construction. result and item both derive from the same switchMap chain, so they only update
 * while they are observed.
 */
package lt.evtaro.presentationlib.fragments.info

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ItemUseCase
import lt.evtaro.presentationlib.utils.CoroutineViewModel

class InfoFragmentBaseViewModel<T>(private val useCase: ItemUseCase<T>, params: Bundle? = null) : CoroutineViewModel() {
    val needsRefresh = MutableLiveData<Boolean>()
    private val _result: LiveData<DgsResult<T>> = needsRefresh.switchMap {
        useCase.getData(params)
    }

    val result: LiveData<DgsResult<*>> = _result.map { result ->
        result
    }

    /**
     * item follows the nullableData of the latest result.
     */
    val item: LiveData<T?> = _result.switchMap {
        val item = it.nullableData
        MutableLiveData(item)
    }

    init {
        onRefresh()
    }

    private fun onRefresh() {
        needsRefresh.value = true
    }
}
