/*
 * Sends the RFID tags read for an inventory to the remote API as one request, from a Bundle
 * holding inventory_id and a tags string list.
 */
package lt.evtaro.datalib.network

import android.os.Bundle
import lt.evtaro.datalib.network.api.DgsApi
import lt.evtaro.datalib.network.models.requests.RequestRegisterInventoryItemQuantityByRfid
import lt.evtaro.datalib.network.models.responses.ResponseBase

class RegisterInventoryItemQuantityByRfId :
    RemSrc<Unit>() {

    /**
     * Only inventory_id is listed, and tags may be absent: getStringArrayList then returns null,
     * and that null is passed to setRfidList.
     */
    override val requiredParams = arrayOf(
        "inventory_id",
    )

    override val apiCaller: suspend (args: Bundle?) -> Unit = {
        val inventoryId = it!!.getString("inventory_id")!!
        val tags = it.getStringArrayList("tags")
        DgsApi.callApi<ResponseBase>(
            RequestRegisterInventoryItemQuantityByRfid().apply {
                this.inventoryId = inventoryId
                setRfidList(tags)
            }
        )
    }

}
