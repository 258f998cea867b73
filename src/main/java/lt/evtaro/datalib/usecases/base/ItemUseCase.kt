/*
 * Single-item use case whose getData delegates straight to the repository that subclasses supply,
 * passing the optional Bundle through unchanged.
 */
package lt.evtaro.datalib.usecases.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.repository.DgsRepository

abstract class ItemUseCase<T> : BaseUseCase<T>() {
    internal abstract val repository: DgsRepository<T>
    override fun getData(params: Bundle?): LiveData<DgsResult<T>> {
        return repository.getData(params)
    }
}
