/*
 * Loads a single disposable-item transfer document through the retultGetter of
 * GetDiTransferDocument, handing it to the item use-case base through the overridden repository.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.network.GetDiTransferDocument
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

class DiTransferDocumentInfoUseCase: ItemUseCase<DisposableItemTransferDocument>() {
    override val repository: DgsRepository<DisposableItemTransferDocument> = DgsRepository(apiCaller = GetDiTransferDocument().retultGetter)
}
