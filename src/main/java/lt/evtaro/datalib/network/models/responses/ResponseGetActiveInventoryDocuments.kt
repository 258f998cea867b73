/*
 * Response model listing inventory tasks from the WhpInventoryTasks key, with order-status and
 * warehouse lookup lists sent alongside. Each list is null when its key is missing.
 */
package lt.evtaro.datalib.network.models.responses

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase
import lt.evtaro.datalib.models.dgs.assets.InventoryDocumentForList

class ResponseGetActiveInventoryDocuments : ResponseBase() {

    @SerializedName("WhpInventoryTasks")
    val documents: List<InventoryDocumentForList>? = null

    @SerializedName("OrdersStatuses")
    val statuses: List<ModelBase>? = null

    @SerializedName("Whs")
    val warehouses: List<ModelBase>? = null

}
