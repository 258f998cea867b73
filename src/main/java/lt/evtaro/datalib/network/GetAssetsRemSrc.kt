/*
 * Fetches the asset list: it reads the optional location_id, tag and filter strings from the
 * Bundle, builds a units request, and sets two flags from license module checks. The response's
 * fixed assets, disposable items, locations and people go to the mapper, whose result is the
 * returned list.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.models.dgs.assets.Asset
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestGetUnits
import lt.evtaro.datalib.network.models.responses.ResponseGetUnits
import lt.evtaro.datalib.utils.helpers.LicenseHelper

class GetAssetsRemSrc : ListRemSrc<Asset>() {

    /**
     * Null means this source declares no required Bundle keys, so every key read below may be
     * missing and yield null.
     */
    override val requiredParams: Array<String>? = null
    /**
     * When the Bundle itself is null, the safe calls leave all three values null.
     */
    override val apiCaller: suspend (p: Bundle?) -> List<Asset> = { p: Bundle? ->

            val locationId = p?.getString("location_id")
            val tag = p?.getString("tag")
            val filter = p?.getString("filter")

            val request = RequestGetUnits().apply {
                this.locationId = locationId
                setTag(tag)
                this.filter = filter
                // Each flag is true only when the license has that named module.
                this.isFixedAssets = LicenseHelper.hasModule("FixedAssetsDr-FA")
                this.isDisposableItem = LicenseHelper.hasModule("FixedAssetsDr-DA")
            }


            val response = DgsApi.callApi<ResponseGetUnits>(request)

            DgsApiDataMapper.mapAssetData(response.fixedAssets, response.disposableItems, response.locations, response.people)
        }
}
