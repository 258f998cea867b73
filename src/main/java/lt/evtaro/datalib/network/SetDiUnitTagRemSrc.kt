/*
 * Reads a unit ID, tag and mode from a Bundle, builds a RequestSetDiUnitRfid from them and sends
 * it through DgsApi.callApi, discarding the response.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestSetDiUnitRfid
import lt.evtaro.datalib.network.models.responses.ResponseBase

class SetDiUnitTagRemSrc : RemSrc<Unit>() {
    override val requiredParams: Array<String> = arrayOf(
        "unit_id",
        "tag",
        "mode"
    )

    override val apiCaller: suspend (Bundle?) -> Unit = {
        val unitId = it?.getString("unit_id")!!
        val nfcTag = it.getString("tag")!!
        val mode = it.getInt("mode")
        val requestData = RequestSetDiUnitRfid().apply {
            this.unitId = unitId
            setRfid(nfcTag)
            this.mode = mode
        }
        DgsApi.callApi<ResponseBase>(requestData)
    }

}
