/*
 * Adds a product line to a transfer order, sending OriginId, DocumentId, ProductId and the
 * inherited Qty.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestRegisterProductTransferOrderItem extends RenbevanRequestQuantityBase{

    @SerializedName(WSConstants.ORIGIN_ID)
    private int originId;

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    /**
     * Gson writes this field under ProductId; the Java field name itself never appears in the
     * JSON.
     */
    @SerializedName(WSConstants.PRODUCT_ID)
    private String prodcutId;

    /**
     * Quantity must be supplied afterwards with withQuantity, or the item is sent with Qty 0.0.
     */
    public RenbevanRequestRegisterProductTransferOrderItem(String documentId, String productId){
        this.originId = 9;
        this.documentId = documentId;
        this.prodcutId = productId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.REGISTER_PRODUCTS_TRANSFER_ORDER_ITEM;
    }
}
