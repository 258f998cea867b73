/*
 * Lists active inventory documents by wiring a list use case to a repository whose only data
 * source is the remote caller for active inventories.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.assets.InventoryDocumentForList
import lt.evtaro.datalib.network.GetActiveInventoriesRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class AssetInventoryListUseCase : ListUseCase<InventoryDocumentForList>() {
    override val repository: DgsRepository<List<InventoryDocumentForList>> = DgsRepository(apiCaller = GetActiveInventoriesRemSrc().retultGetter)

}
