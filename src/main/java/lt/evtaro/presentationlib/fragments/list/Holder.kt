/*
 * Holds one list result together with the query text, query filter and chip filter that accompany
 * it.
 */
package lt.evtaro.presentationlib.fragments.list

import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.QueryFilter

data class Holder<T>(
    val res: DgsResult<List<T>>?,
    val query: String?,
    val queryType: QueryFilter<T>?,
    val chipFilter: ChipFilter<T>?
)
