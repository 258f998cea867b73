/*
 * Deletes a transfer order by document id, always asking for its items to be removed as well.
 */
package lt.evtaro.legacycorelib.webservices.requests;

import com.google.gson.annotations.SerializedName;

import lt.evtaro.legacycorelib.webservices.constants.WSConstants;
import lt.evtaro.legacycorelib.webservices.constants.WSUrls;

public class RenbevanRequestRemoveProductTransferOrder extends RenbevanRequestBase {

    @SerializedName(WSConstants.REMOVE_ITEMS)
    private boolean removeItems;

    @SerializedName(WSConstants.DOCUMENT_ID)
    private String documentId;

    public RenbevanRequestRemoveProductTransferOrder(String documentId){
        // RemoveItems is set to true here and nothing in this class changes it, so every body
        // sends true.
        this.removeItems = true;
        this.documentId = documentId;
    }

    @Override
    public String getWSUrl() {
        return WSUrls.REMOVE_PRODUCTS_TRANSFER_ORDER;
    }
}
