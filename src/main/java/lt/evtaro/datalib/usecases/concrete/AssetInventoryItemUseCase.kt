/*
 * Lists the items of the active inventory from a remote source and sets how the list can be
 * searched, by position name or code, and narrowed by chips.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.InventoryDocument
import lt.evtaro.datalib.network.GetActiveInventoryItemsRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ListUseCase
import lt.evtaro.datalib.usecases.base.QueryFilter

class AssetInventoryItemUseCase : ListUseCase<InventoryDocument.InventoryItem>() {
    override val repository: DgsRepository<List<InventoryDocument.InventoryItem>> = DgsRepository(apiCaller = GetActiveInventoryItemsRemSrc().retultGetter)


    override var defaultQueryFilter: QueryFilter<InventoryDocument.InventoryItem>? = QueryFilter.AssetInventoryPositionName()
    override var availableQueryFilters: MutableList<QueryFilter<InventoryDocument.InventoryItem>>? = mutableListOf(
        QueryFilter.AssetInventoryPositionName(),
        QueryFilter.AssetInventoryPositionCode()
    )

    /**
     * Accepts every item, so picking it shows the whole list.
     */
    private val chipFilterAll = ChipFilter.ContainsFilter<InventoryDocument.InventoryItem>(R.string.title_all, { true })
    override var defaultChipFilter: ChipFilter<InventoryDocument.InventoryItem>? = chipFilterAll
    /**
     * The found and surplus chips dereference quantityInv and quantity with !!, so each item must
     * carry these values or filtering throws. The missing chip compares directly, so a null count
     * just fails it. For example, quantity 2.0 with quantityInv 3.0 counts as both found and
     * surplus.
     */
    override var availableChipFilters: MutableList<ChipFilter<InventoryDocument.InventoryItem>>? = mutableListOf(
        chipFilterAll,
        ChipFilter.ContainsFilter(R.string.title_found, { it.quantityInv!! > 0.0 }),
        ChipFilter.ContainsFilter(R.string.title_surplus, { it.quantityInv!! > it.quantity!! }),
        ChipFilter.ContainsFilter(R.string.title_missing, { it.quantityInv == 0.0 })
    )

}
