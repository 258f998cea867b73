/*
 * Reply whose Card key is read into a FixedAssetInfo and exposed as asset, null if missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.assets.FixedAssetInfo

class ResponseGetUnit : ResponseBase() {

    @SerializedName("Card")
    val asset: FixedAssetInfo? = null
}
