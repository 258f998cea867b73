/*
 * Builds a quick transfer request from Bundle values, moving a quantity of a unit from a source
 * location to a destination, and sends it through DgsApi while discarding the ResponseBase result.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestTransferUnitDiQuick
import lt.evtaro.datalib.network.models.responses.ResponseBase

class TransferUnitDiQuickRemSrc: RemSrc<Unit>() {

    /**
     * A null bundle or a missing id string throws at the !! checks, and an absent quantity reads
     * as 0.0.
     */
    override val apiCaller: suspend (Bundle?) -> Unit = {

        val request = RequestTransferUnitDiQuick(
            unitId = it?.getString("unit_id")!!,
            locationIdSource = it.getString("location_id_src")!!,
            locationIdDest = it.getString("location_id_dest")!!,
            quantity = it.getDouble("quantity"),
            note = it.getString("note"))

        DgsApi.callApi<ResponseBase>(request)

    }

    override val requiredParams = arrayOf("unit_id", "location_id_src", "location_id_dest", "quantity")

}
