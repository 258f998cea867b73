/*
 * Row model for an inventory document list, filled by Gson from the JSON keys named in each
 * @SerializedName. Private setters keep outside code from reassigning those fields, while status
 * and warehouse stay public so callers can attach the looked-up entries themselves.
 */
package lt.evtaro.datalib.models.dgs.assets

import com.google.gson.annotations.SerializedName
import lt.evtaro.datalib.models.dgs.ModelBase

class InventoryDocumentForList : ModelBase() {
    @SerializedName("No")
    var docNo: String? = null
        private set

    @SerializedName("StartedAt")
    var startDate: String? = null
        private set

    @SerializedName("Date")
    var docDate: String? = null
        private set

    @SerializedName("WarehouseId")
    var warehouseId: String? = null
        private set

    @SerializedName("StatusId")
    var statusId: String? = null
        private set

    @SerializedName("ItemCount")
    var itemCount: Int? = null
        private set

    var status: ModelBase? = null

    var warehouse: ModelBase? = null
}
