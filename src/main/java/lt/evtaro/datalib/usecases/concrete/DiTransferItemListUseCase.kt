/*
 * Loads the item rows of a disposable-item transfer document as a list through the retultGetter of
 * GetDiTransferDocumentItems, exposing them to the list use-case base via the overridden
 * repository.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.models.dgs.assets.DisposableItemTransferDocument
import lt.evtaro.datalib.network.GetDiTransferDocumentItems
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ListUseCase

class DiTransferItemListUseCase: ListUseCase<DisposableItemTransferDocument.DisposableItemTransferItem>() {
    override val repository: DgsRepository<List<DisposableItemTransferDocument.DisposableItemTransferItem>> = DgsRepository(apiCaller = GetDiTransferDocumentItems().retultGetter)
}
