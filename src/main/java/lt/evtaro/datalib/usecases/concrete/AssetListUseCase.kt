/*
 * Supplies a list of assets, loaded through a remote getter, to the shared list use-case base. It
 * always offers an all-items default chip. Extra chips that split the list by asset subtype appear
 * only when the license holds both required modules.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.Asset
import lt.evtaro.datalib.models.dgs.assets.DisposableItem
import lt.evtaro.datalib.models.dgs.assets.FixedAsset
import lt.evtaro.datalib.network.GetAssetsRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase
import lt.evtaro.datalib.utils.helpers.LicenseHelper

class AssetListUseCase: ModelBaseListUseCase<Asset>() {
    /**
     * overriding any superclass repository getter which have same signature and
     * accessibility (special case for internals)
     * */
    override val repository: DgsRepository<List<Asset>> = DgsRepository(apiCaller = GetAssetsRemSrc().retultGetter)

    /**
     * Declared before availableChipFilters because Kotlin runs property initializers in order, so
     * the !! in getLicencedFilters sees a non-null value.
     */
    override var defaultChipFilter: ChipFilter<Asset>? = ChipFilter.ContainsFilter(R.string.title_all) { true }
    override var availableChipFilters = getLicencedFilters()

    /**
     * Get filters based on current license
     */
    private fun getLicencedFilters(): MutableList<ChipFilter<Asset>>? {
        // The license is checked once, at construction; if either module is missing the result is
        // null, meaning no chip list at all.
        return if (LicenseHelper.hasModule("FixedAssetsDr-FA") && LicenseHelper.hasModule("FixedAssetsDr-DA"))
            mutableListOf(
                defaultChipFilter!!,
                ChipFilter.ContainsFilter(R.string.title_fixed_asset) { listItem -> listItem is FixedAsset },
                ChipFilter.ContainsFilter(R.string.title_disposable_item) { listItem -> listItem is DisposableItem },
            )
        else null
    }
}
