/*
 * Lists locations fetched through a remote API caller instead of the database, with a "mine" chip
 * filter as default and an "all" filter.
 */
package lt.evtaro.datalib.usecases.concrete

import lt.evtaro.datalib.R
import lt.evtaro.datalib.models.dgs.assets.Location
import lt.evtaro.datalib.network.GetLocationsRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ChipFilter
import lt.evtaro.datalib.usecases.base.ModelBaseListUseCase

class LocationListUseCase : ModelBaseListUseCase<Location>() {
    override val repository =
        DgsRepository<List<Location>>(apiCaller = GetLocationsRemSrc().retultGetter)

    /**
     * Keeps only locations whose isMy is true; null counts as not mine.
     */
    override var defaultChipFilter: ChipFilter<Location>? =
        ChipFilter.ContainsFilter<Location>(R.string.title_mine) { it.isMy == true }
    /**
     * The !! holds because defaultChipFilter is initialised on the line above; moving this
     * declaration before it would throw.
     */
    override var availableChipFilters: MutableList<ChipFilter<Location>>? = mutableListOf(
        defaultChipFilter!!, ChipFilter.ContainsFilter<Location>(R.string.title_all) { true })
}
