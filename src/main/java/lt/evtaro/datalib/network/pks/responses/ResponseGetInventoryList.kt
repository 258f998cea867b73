/*
 * Holds an inventory list reply: the property named document receives the whole list under the
 * Documents key, or null if that key is absent.
 */
package lt.evtaro.datalib.network.pks.responses

import com.google.gson.annotations.SerializedName

import lt.evtaro.datalib.models.pks.InventoryListItemPks
import lt.evtaro.datalib.network.models.responses.ResponseBase

class ResponseGetInventoryList : ResponseBase() {

    @SerializedName("Documents")
    val document: List<InventoryListItemPks>? = null

}
