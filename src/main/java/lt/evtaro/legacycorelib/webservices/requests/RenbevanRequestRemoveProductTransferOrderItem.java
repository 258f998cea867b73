/*
 * Deletes one transfer order item by item id, with OriginId fixed at 9 as in the other item
 * requests.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestRemoveProductTransferOrderItem extends RenbevanRequestBase {

    @SerializedName(WSConstants.ORIGIN_ID)
    private int originId;

    @SerializedName(WSConstants.ITEM_ID)
    private String itemId;

    /**
     * The item id is stored unchanged; a null id leaves ItemId out under Gson defaults.
     */
    public RenbevanRequestRemoveProductTransferOrderItem(String itemId){
        this.originId = 9;
        this.itemId = itemId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.REMOVE_PRODUCTS_TRANSFER_ORDER_ITEM;
    }
}
