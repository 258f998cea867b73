/*
 * Fetches one transfer order by its document id, sent under DocumentId to
 * get_products_transfer_order.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestGetProductTransferOrder extends RenbevanRequestBase {

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    /**
     * The id is stored unchanged, with no null or format check.
     */
    public RenbevanRequestGetProductTransferOrder(String documentId){
        this.documentId = documentId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.GET_PRODUCTS_TRANSFER_ORDER;
    }
}
