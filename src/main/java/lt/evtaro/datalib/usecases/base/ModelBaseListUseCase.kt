/*
 * List use case for ModelBase items that offers code, name and combined code-name query filters,
 * with code-name selected by default.
 */
package lt.evtaro.datalib.usecases.base

import lt.evtaro.datalib.models.dgs.ModelBase

abstract class ModelBaseListUseCase<T: ModelBase> : ListUseCase<T>() {
    override var availableQueryFilters: MutableList<QueryFilter<T>>? = mutableListOf(
        QueryFilter.Code(), QueryFilter.Name(), QueryFilter.CodeName()
    )
    override var defaultQueryFilter: QueryFilter<T>? = QueryFilter.CodeName()
}
