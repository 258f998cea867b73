/*
 * Request that registers inventory quantities from scanned RFID tags; setRfidList flattens a tag
 * list into the single string the service receives as RFID_List.
 */
package lt.evtaro.datalib.network.models.requests

import com.google.gson.annotations.SerializedName

class RequestRegisterInventoryItemQuantityByRfid: RequestBase() {
    @SerializedName("DocumentId")
    var inventoryId: String? = null

    @SerializedName("RFID_List")
    var rfidList: String? = null

    /**
     * Each tag is followed by a semicolon, so [A, B] becomes "A;B;" with a trailing separator; a
     * null or empty list gives an empty string.
     */
    fun setRfidList(list: List<String>?) {
        val scanList = StringBuilder()
        if (list != null) {
            for(rfid in list) {
                scanList.append(rfid)
                scanList.append(";")
            }
        }
        rfidList = scanList.toString()
    }

    override val apiUrl: String
        get() = "Modules/dgsInventory.svc/register_inventory_item_quantity_by_rfid"
}
