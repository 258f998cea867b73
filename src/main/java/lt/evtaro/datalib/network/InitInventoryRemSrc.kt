/*
 * Remote source that starts an inventory by sending its id to DgsApi; the ResponseBase reply is
 * discarded, so callers get Unit.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestInitInventory
import lt.evtaro.datalib.network.models.responses.ResponseBase

internal class InitInventoryRemSrc : RemSrc<Unit>() {

    override val requiredParams: Array<String> = arrayOf(
        "inventory_id"
    )

    override val apiCaller: suspend (Bundle?) -> Unit = { args ->
        val idInventory: String = args?.getString("inventory_id")!!

        DgsApi.callApi<ResponseBase>(RequestInitInventory(idInventory))
    }
}
