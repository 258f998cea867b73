/*
 * List use case for ProductForList items that offers code, name, code-name and group query
 * filters; code-name is the default query filter.
 */
package lt.evtaro.datalib.usecases.base

import lt.evtaro.datalib.models.dgs.products.ProductForList

abstract class ProductListUseCaseBase<T : ProductForList> : ListUseCase<T>() {
    override var availableQueryFilters: MutableList<QueryFilter<T>>? = mutableListOf(
        QueryFilter.Code(),
        QueryFilter.Name(),
        QueryFilter.CodeName(),
        QueryFilter.Group()
    )
    override var defaultQueryFilter: QueryFilter<T>? = QueryFilter.CodeName()
}
