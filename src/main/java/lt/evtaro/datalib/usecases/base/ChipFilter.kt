/*
 * Chip filter variants, each holding a name of any type: custom with optional params,
 * predicate-based, or Bundle-based.
 */
package lt.evtaro.datalib.usecases.base

import android.os.Bundle

sealed class ChipFilter<T>(val name: Any) {
    open class CustomFilter<T>(name: Any, var params: Bundle? = null): ChipFilter<T>(name)
    class ContainsFilter<T>(name: Any, val contains: (T) -> Boolean): ChipFilter<T>(name)
    class ParamFilter<T>(name: Any, val params: Bundle): ChipFilter<T>(name)
}
