/*
 * Edits one transfer order item, sending OriginId, ItemId, ProductId and the inherited Qty to the
 * modify item path.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestModifyProductTransferOrderItem extends RenbevanRequestQuantityBase{

    @SerializedName(WSConstants.ORIGIN_ID)
    private int originId;

    @SerializedName(WSConstants.ITEM_ID)
    private String itemId;

    @SerializedName(WSConstants.PRODUCT_ID)
    private String productId;

    /**
     * Quantity is not a constructor argument; callers chain withQuantity, otherwise Qty is written
     * as 0.0.
     */
    public RenbevanRequestModifyProductTransferOrderItem(String itemId, String productId){
        // OriginId is fixed at 9 here, the same value every other transfer order request in this
        // package sends.
        this.originId = 9;
        this.itemId = itemId;
        this.productId = productId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.MODIFY_PRODUCTS_TRANSFER_ORDER_ITEM;
    }
}
