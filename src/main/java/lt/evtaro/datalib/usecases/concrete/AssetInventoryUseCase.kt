/*
 * Loads a single active inventory document through an item use case backed only by the matching
 * remote caller.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.network.GetActiveInventoryRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

class AssetInventoryUseCase : ItemUseCase<InventoryDocument>() {
    override val repository: DgsRepository<InventoryDocument> = DgsRepository(apiCaller = GetActiveInventoryRemSrc().retultGetter)

}
