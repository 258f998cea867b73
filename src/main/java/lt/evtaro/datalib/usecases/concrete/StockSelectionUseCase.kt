/*
 * Stock selection list whose repository reads the use case's own items through a bound reference.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.assets.AssetStock
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class StockSelectionUseCase : ListUseCase<AssetStock>() {
    override val repository =
        DgsRepository(memoryCacher = ::items)

}
