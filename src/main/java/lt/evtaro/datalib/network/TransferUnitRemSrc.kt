/*
 * Sends a transfer of one unit to a destination location through DgsApi, built from Bundle
 * strings, and returns Unit.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestTransferUnit
import lt.evtaro.datalib.network.models.responses.ResponseBase

class TransferUnitRemSrc: RemSrc<Unit>() {

    override val apiCaller: suspend (Bundle?) -> Unit = {

        val request = RequestTransferUnit(
            unitId = it?.getString("unit_id")!!,
            locationId = it.getString("location_id_dest")!!,
            note = it.getString("note"))

        DgsApi.callApi<ResponseBase>(request)

    }

    /**
     * The note key is left out, so its value may be null.
     */
    override val requiredParams = arrayOf("unit_id", "location_id_dest")

}
