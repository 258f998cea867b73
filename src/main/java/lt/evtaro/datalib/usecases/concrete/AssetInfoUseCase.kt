/*
 * Loads one asset's details from one of two remote sources, picking the source again on every
 * getData call from a flag in the parameters.
 */
package lt.evtaro.datalib.usecases.concrete

import android.os.Bundle
import androidx.lifecycle.LiveData
import lt.evtaro.datalib.models.dgs.assets.AssetInfo
import lt.evtaro.datalib.models.results.DgsResult
import lt.evtaro.datalib.network.GetUnitDiRemSrc
import lt.evtaro.datalib.network.GetUnitRemSrc
import lt.evtaro.datalib.repository.DgsRepository
import lt.evtaro.datalib.usecases.base.ItemUseCase

class AssetInfoUseCase : ItemUseCase<AssetInfo>() {

    override var repository: DgsRepository<AssetInfo> = DgsRepository()


    fun setRepository(repository: DgsRepository<AssetInfo>) {
        this.repository = repository
    }

    override fun getData(params: Bundle?): LiveData<DgsResult<AssetInfo>> {
        // A missing key and a null bundle both lead to the second source, because getBoolean
        // defaults to false and null fails the == true test.
        val isFixedAsset = params?.getBoolean("is_fixed_asset")
        setRepository(if (isFixedAsset == true) {
            DgsRepository(apiCaller = GetUnitRemSrc().retultGetter)
        }
        else {
            DgsRepository(apiCaller = GetUnitDiRemSrc().retultGetter)
        })
        return super.getData(params)
    }
}
