/*
 * Base for use cases: getData returns DgsResult LiveData and takes optional Bundle parameters.
 */
package lt.evtaro.datalib.usecases.base

import android.os.Bundle
import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.results.DgsResult

abstract class BaseUseCase<T> {
    abstract fun getData(params: Bundle? = null): LiveData<DgsResult<T>>
}
